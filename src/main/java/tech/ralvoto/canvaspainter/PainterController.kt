/*
 * Keeps the drawing as an immutable list of paths in a StateFlow, so collectors get a new list on
 * every change. A drag starts with addPaintPath and grows through updateLastPath. Color and stroke
 * are read only when a path starts.
 */
package tech.ralvoto.canvaspainter

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * One drawn path, in its own colour and stroke.
 */
data class PaintPath(val points: List<Offset>, val color: Color, val stroke: Float)

/**
 * Drawing state of a [CanvasPainterBoard]; [color] and [stroke] style the next path.
 */
class PainterController(var color: Color = Color.Black, var stroke: Float = 5f) {
    private val _paintPath = MutableStateFlow<List<PaintPath>>(emptyList())
    val paintPath: StateFlow<List<PaintPath>> = _paintPath

    var canvasSize = Size.Zero
        private set

    fun addPaintPath(offset: Offset) {
        _paintPath.value += PaintPath(listOf(offset), color, stroke)
    }

    /**
     * Needs at least one path first, since last() throws on an empty list.
     */
    fun updateLastPath(offset: Offset) {
        val last = _paintPath.value.last()
        // Replaces the last path with a copy that has the point appended, so no list or path is
        // changed in place.
        _paintPath.value = _paintPath.value.dropLast(1) + last.copy(points = last.points + offset)
    }

    fun onDragEnd() {
        // Every point is already in paintPath, so there is nothing left to do.
    }

    fun setCanvasSize(size: Size) {
        canvasSize = size
    }
}
