package app.exceptions

/**
 * Thrown where a `when` over a value meets a case the code has no branch for; [branch] tells the
 * throwing sites apart.
 */
class UnexpectedBranchException(val branch: Int) : IllegalStateException("Unexpected branch $branch")
