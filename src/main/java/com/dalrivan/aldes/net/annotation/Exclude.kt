/*
 * Marks fields for AnnotationExclusionStrategy to skip; runtime retention lets reflection see it.
 */
package com.dalrivan.aldes.net.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Exclude
