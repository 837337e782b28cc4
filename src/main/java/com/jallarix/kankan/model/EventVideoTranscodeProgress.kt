/*
 * Pairs a video path with a Float progress value; both are read-only.
 */
package com.jallarix.kankan.model

class EventVideoTranscodeProgress(val videoPath: String, val progress: Float)
