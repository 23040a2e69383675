package app.ui2

/**
 * One step of a file download as its progress flow reports it: Indeterminate, Progress or
 * Finished.
 */
abstract class DownloadResult
