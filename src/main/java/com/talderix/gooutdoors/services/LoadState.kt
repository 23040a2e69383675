package com.talderix.gooutdoors.services

/** The stage of a load a screen observes: started, finished (with or without data), completed, failed. */
enum class LoadState {
    Started,
    Finished,
    Completed,
    Error
}
