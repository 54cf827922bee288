/*
 * Turns drag gestures into paint paths held by the controller, and redraws every path whenever the
 * controller's path list changes. A drag start opens a new path, each drag move adds the pointer
 * position to the latest path, and a drag end closes the session. The list is read as Compose
 * state, so each emission triggers a redraw. The canvas size goes to the controller on every draw
 * and on every size change.
 */
package tech.ralvoto.canvaspainter

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.toSize
import tech.ralvoto.canvaspainter.utils.AppUtils

@Composable
fun CanvasPainterBoard(
    painterController: PainterController,
    modifier: Modifier = Modifier
) {
    // Observe changes to the list of paint paths
    val paintPath by painterController.paintPath.collectAsState()

    // The empty Spacer serves only as a drawing and touch surface, and clipping keeps strokes near
    // the edges inside its bounds.
    Spacer(
        modifier = modifier
            .fillMaxSize()
            .clipToBounds()
            .pointerInput(Unit) {
                // onDrag uses the pointer's absolute position and ignores the drag delta, so each
                // stored point is in canvas coordinates.
                detectDragGestures(
                    onDragStart = { offset ->
                        // Start a new path on drag start
                        painterController.addPaintPath(offset)
                    },
                    onDragEnd = {
                        // End the current drag session
                        painterController.onDragEnd()
                    },
                    onDrag = { change, _ ->
                        // Update the current path with new point
                        painterController.updateLastPath(change.position)
                    }
                )
            }
            .drawBehind {
                // The size is reported here as well as in onSizeChanged, so the controller gets it
                // on every draw pass.
                painterController.setCanvasSize(size)
                // Draw each path with its respective style
                paintPath.forEach { paintData ->
                    drawPath(
                        path = AppUtils.createPath(paintData.points),
                        color = paintData.color,
                        style = Stroke(
                            width = paintData.stroke,
                            cap = StrokeCap.Round
                        )
                    )
                }
            }
            .onSizeChanged {
                painterController.setCanvasSize(it.toSize())
            }
    )
}
