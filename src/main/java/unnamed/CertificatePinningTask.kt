package unnamed

import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan

/**
 * OkHttp's certificate pinning checks run lazily: kind 5 the pinner's check of the peer
 * certificates for a host, any other kind the connect plan's check of a handshake. Library code
 * that R8 had merged into DeferredTask (kinds 5 and 7); no app code reaches it, the build uses
 * OkHttp's own, and it stays out.
 */
class CertificatePinningTask(val first: Any?, val kind: Int, val second: Any?, val third: Any?) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        5 -> CertificatePinner.a(first as CertificatePinner, second as List<*>, third as String)
        else -> ConnectPlan.a(first as CertificatePinner, second as Handshake, third as Address)
    }
}
