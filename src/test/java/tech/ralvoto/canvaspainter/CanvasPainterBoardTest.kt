/*
 * Checks the board end to end. Two swipes with a colour change between them must give two flat
 * paths, each in its own colour, both in the stored points and in the rendered pixels. The canvas
 * size must match the captured root. A second test reads a bitmap's PNG bytes back through
 * ImageIO.
 */
package tech.ralvoto.canvaspainter

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.test.swipe
import javax.imageio.ImageIO
import kotlin.math.roundToInt
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import tech.ralvoto.canvaspainter.utils.toByteArray

@OptIn(ExperimentalTestApi::class)
class CanvasPainterBoardTest {
    @Test
    fun eachSwipeDrawsAPathInItsOwnStyle() = runComposeUiTest {
        val controller = PainterController(Color.Red, 8f)
        setContent { CanvasPainterBoard(controller) }
        val lines = listOf(20, 60)
        lines.forEach { y ->
            onRoot().performTouchInput { swipe(Offset(10f, y.toFloat()), Offset(150f, y.toFloat())) }
            // This is set after each swipe, so the first path stays red and the second is blue.
            controller.color = Color.Blue
        }

        val paths = controller.paintPath.value
        assertEquals(listOf(Color.Red, Color.Blue), paths.map { it.color })
        // Each path has several points, all on its swipe's row, for example y=20.
        paths.zip(lines) { path, y -> assertTrue(path.points.size > 1 && path.points.all { it.y.roundToInt() == y }) }
        val image = onRoot().captureToImage()
        // Column 80 lies between x=10 and x=150, so it hits both strokes.
        assertEquals(listOf(Color.Red, Color.Blue), lines.map { image.toPixelMap()[80, it] })
        assertEquals(image.run { Size(width.toFloat(), height.toFloat()) }, controller.canvasSize)
    }

    @Test
    fun toByteArrayEncodesTheSamePicture() {
        val bitmap = ImageBitmap(20, 10)
        Canvas(bitmap).drawRect(0f, 0f, 5f, 5f, Paint().apply { color = Color.Green })
        val image = ImageIO.read(bitmap.toByteArray()!!.inputStream())
        assertEquals(20 to 10, image.width to image.height)
        // Point (10,8) lies outside the 5x5 rectangle, so it stays transparent.
        assertEquals(listOf(Color.Green, Color.Transparent), listOf(image.getRGB(2, 2), image.getRGB(10, 8)).map { Color(it) })
    }
}
