package com.norrolor.personal.results;

/**
 * Posted by UploadVideoJob when one upload finished. Marker event that carries no data; only its
 * type matters.
 */
public class VideoUploadedResult {
}
