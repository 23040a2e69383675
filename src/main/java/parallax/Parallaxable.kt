package parallax

/**
 * A page that moves its content by the pager's scroll offset: 0 when it fills the pager, -1..1
 * while it slides in or out.
 */
interface Parallaxable {
    fun setOffset(offset: Float)
}
