package app.harvest

/**
 * Aliases of the feral swine form's two state questions: the state the animals are transported
 * to, asked once a transport has started, and the state of the control documentation, asked when
 * a transport starts.
 */
object StateConstants {
    const val FERAL_SWINE_TRANSPORT_STATE = "FeralSwineTransportState"
    const val FERAL_SWINE_CONTROL_DOCUMENTATION_STATE = "FeralSwineControlDocumentationState"
}
