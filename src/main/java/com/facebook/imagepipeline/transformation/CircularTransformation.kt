package com.facebook.imagepipeline.transformation

/** Marker interface for circular transformations. */
interface CircularTransformation
