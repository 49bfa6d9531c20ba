package com.beltador.ezwash.utils.swipehelper

/**
 * What a SwipeController does when a row's "Delete" button is tapped or the row is swiped away.
 */
abstract class SwipeControllerActions {
    open fun onRightClicked(position: Int) {}
}
