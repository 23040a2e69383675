// Stand-in for the unserved map SDK: the error its calls fail with.
package com.sytenix

public class CoreException(
    public val errorCode: Int,
    message: String,
    public val additionalMessage: String = "",
    cause: Throwable? = null
) : Exception(message, cause)
