/*
 * Runs the board in a desktop window; remember keeps one controller across recompositions.
 */
package tech.ralvoto.canvaspainter

import androidx.compose.runtime.remember
import androidx.compose.ui.window.singleWindowApplication

/** Opens a window with a board to draw on. */
fun main() = singleWindowApplication(title = "Canvas Painter") {
    CanvasPainterBoard(remember { PainterController() })
}
