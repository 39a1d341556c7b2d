package app.network.auth

import dz.a0_2
import dz.b0_2
import dz.d0_2
import dz.e0_2.b_2.e
import dz.w_2

class ApiKeyInterceptor(private val apiKey: String, private val appVersion: String) : w_2 {

    /**
     * Adds the key and agent headers to a copy of the incoming request, so the request held by the
     * chain is left as it is.
     */
    override fun a(chain: w_2.a_2): d0_2 {
        val newRequestBuilder = chain.d().i()
        addHeaders(newRequestBuilder, chain)
        val newRequest = newRequestBuilder.b()
        // Any exception from the rest of the chain is caught here. The caller then sees a 401
        // response rather than an exception, whatever the actual cause was.
        return try {
            chain.a(newRequest)
        } catch (e: Exception) {
            l10.a_2.a.e(
                e,
                "While processing interceptor Chain call: %s",
                chain.toString(),
            )
            // Any failure is answered with a synthetic 401 response
            d0_2.a_2()
                .s(chain.d())
                .q(a0_2.HTTP_1_1)
                .g(401)
                .k("content-type", "application/json")
                .n("Request timeout")
                .b("response-status-code: 401\ncontent-type: application/json".e())
                .c()
        }
    }

    /**
     * With this constructor the agent header is sent as "android " with an empty version.
     */
    constructor(key: String) : this(key, "")

    private fun addHeaders(builder: b0_2.a_2, chain: w_2.a_2) {
        builder
            .a("x-api-key", apiKey)
            .a("x-app-agent", "android $appVersion")
    }
}
