package com.dalrivan.aldes.utils.transition

import android.transition.ChangeBounds
import android.transition.ChangeImageTransform
import android.transition.ChangeTransform
import android.transition.TransitionSet

/**
 * Animates bounds, transform and image matrix of shared elements.
 */
class DetailsTransition : TransitionSet() {

    /*
     *     An ordering of `TOGETHER` runs the bounds, transform and image transform
     *     changes at the same time instead of one after another.
     */
    init {
        ordering = TransitionSet.ORDERING_TOGETHER
        addTransition(android.transition.ChangeBounds())
        addTransition(ChangeTransform())
        addTransition(ChangeImageTransform())
    }

}
