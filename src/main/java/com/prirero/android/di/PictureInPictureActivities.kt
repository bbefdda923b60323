package com.prirero.android.di

/** The activities that can run in picture-in-picture mode. */
enum class PictureInPictureActivities {
    VideoCall,
    VirtualSession,
}
