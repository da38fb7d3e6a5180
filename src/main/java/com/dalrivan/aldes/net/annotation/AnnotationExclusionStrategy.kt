/*
 * Tells Gson to skip every field marked with Exclude and never to skip a whole class. It takes
 * effect only where it is registered on a Gson builder.
 */
package com.dalrivan.aldes.net.annotation

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

class AnnotationExclusionStrategy : ExclusionStrategy {

    override fun shouldSkipField(f: FieldAttributes): Boolean {
        return f.getAnnotation(Exclude::class.java) != null
    }

    override fun shouldSkipClass(clazz: Class<*>): Boolean {
        return false
    }
}
