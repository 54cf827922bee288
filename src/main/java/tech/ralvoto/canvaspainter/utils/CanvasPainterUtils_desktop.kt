/*
 * Desktop actual that turns a Compose ImageBitmap into PNG bytes by converting it through Skia to
 * an AWT BufferedImage and encoding it in memory.
 */
package tech.ralvoto.canvaspainter.utils

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asSkiaBitmap
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.jetbrains.skiko.toBufferedImage

/**
 * Encodes the bitmap as PNG bytes.
 */
actual fun ImageBitmap.toByteArray(): ByteArray? {
    val bufferedImage: BufferedImage = asSkiaBitmap().toBufferedImage()
    val baos = ByteArrayOutputStream()
    ImageIO.write(bufferedImage, "png", baos)

    // Returns the buffered PNG bytes, so this path never yields null.
    return baos.toByteArray()
}
