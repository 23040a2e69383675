package app.callbacks

/** The form screen's question list (FormAdapter), as the form's callbacks know it. */
interface FormCallback
