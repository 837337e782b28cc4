/*
 * Holds a video URI and an audio track that may be null.
 */
package com.jallarix.kankan.model

class EventChangeAudioTrack(val playVideoUri: String, val trackInfo: TrackInfo?)
