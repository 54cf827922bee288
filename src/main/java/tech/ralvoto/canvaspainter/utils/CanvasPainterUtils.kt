/*
 * Joins points into a polyline Path; each platform supplies its own PNG encoding of a bitmap.
 */
package tech.ralvoto.canvaspainter.utils

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path

object AppUtils {
    /**
     * Joins [points] in order with straight segments; no points give an empty path.
     */
    fun createPath(points: List<Offset>): Path = Path().apply {
        points.firstOrNull()?.let { moveTo(it.x, it.y) }
        // drop(1) skips the first point, which moveTo has already used.
        points.drop(1).forEach { lineTo(it.x, it.y) }
    }
}

/**
 * Encodes the bitmap as PNG bytes.
 */
expect fun ImageBitmap.toByteArray(): ByteArray?
