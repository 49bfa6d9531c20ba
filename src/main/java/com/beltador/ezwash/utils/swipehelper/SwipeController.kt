package com.beltador.ezwash.utils.swipehelper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swiping a row left reveals a red "Delete" button behind it. A row let go past the button's
 * width, but short of a full swipe, stays open on the button until the next touch, which closes
 * it; a tap on the button, or a full swipe, calls onRightClicked with the row's position.
 * onDraw must be called from an ItemDecoration so the open button stays drawn.
 */
class SwipeController(private val buttonsActions: SwipeControllerActions, context: Context) :
    ItemTouchHelper.Callback() {

    private val density = context.resources.displayMetrics.density
    private val buttonWidth = 100 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var buttonShowed = false
    private var buttonInstance: RectF? = null
    private var currentItemViewHolder: RecyclerView.ViewHolder? = null
    private var recyclerView: RecyclerView? = null

    /**
     * While the button is open, the next gesture is taken here (rows get no click); its end closes
     * the button and, on the button, deletes.
     */
    private val touchListener = object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent) = buttonShowed

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            val holder = currentItemViewHolder
            if (e.action != MotionEvent.ACTION_UP || holder == null) return
            val tapped = buttonInstance?.contains(e.x, e.y) == true
            buttonShowed = false
            buttonInstance = null
            currentItemViewHolder = null
            holder.itemView.translationX = 0f
            rv.invalidate()
            if (tapped) buttonsActions.onRightClicked(holder.adapterPosition)
        }
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(0, ItemTouchHelper.LEFT)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition
        buttonsActions.onRightClicked(position)
        // Brings the row back; it goes for good when a list without it is submitted.
        recyclerView?.adapter?.notifyItemChanged(position)
    }

    /**
     * Called when a swiped row is let go: a row let go past the button's width that goes back
     * (not swiped away) stays open on the button.
     */
    override fun getAnimationDuration(
        recyclerView: RecyclerView,
        animationType: Int,
        animateDx: Float,
        animateDy: Float
    ): Long {
        buttonShowed = animationType == ItemTouchHelper.ANIMATION_TYPE_SWIPE_CANCEL && animateDx >= buttonWidth
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        var x = dX
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (this.recyclerView != recyclerView) {
                this.recyclerView = recyclerView
                recyclerView.addOnItemTouchListener(touchListener)
            }
            if (isCurrentlyActive) currentItemViewHolder = viewHolder
            // The open row is held at the button's width, also after it settles.
            if (buttonShowed && viewHolder == currentItemViewHolder) x = Math.min(dX, -buttonWidth)
            drawButton(c, viewHolder.itemView, x)
        }
        super.onChildDraw(c, recyclerView, viewHolder, x, dY, actionState, isCurrentlyActive)
    }

    /**
     * Draws the open button of the current row.
     */
    fun onDraw(c: Canvas) {
        val holder = currentItemViewHolder
        if (buttonShowed && holder != null) drawButton(c, holder.itemView, holder.itemView.translationX)
    }

    /**
     * Fills the part of the row's place uncovered by a move of dX (negative: left) with the button.
     */
    private fun drawButton(c: Canvas, itemView: View, dX: Float) {
        if (dX >= 0) return
        val button = RectF(
            itemView.right + dX, itemView.top.toFloat(),
            itemView.right.toFloat(), itemView.bottom.toFloat()
        )
        paint.color = Color.RED
        c.drawRect(button, paint)
        paint.color = Color.WHITE
        paint.textSize = 16 * density
        paint.textAlign = Paint.Align.CENTER
        c.drawText("Delete", button.centerX(), button.centerY() - (paint.descent() + paint.ascent()) / 2, paint)
        buttonInstance = button
    }
}
