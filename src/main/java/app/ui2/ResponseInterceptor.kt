package app.ui2

class ResponseInterceptor(private val host: PdfViewerFragment) : x9.w_2 {
    override fun intercept(chain: x9.v_2): x9.J_2 {
        // This passes the chain's e on through b, then stores the result's e as renderQuality.
        return (chain as C9.f_2).let {
            it.b(it.e)
        }.also {
            host.renderQuality = it.e
        }
    }
}
