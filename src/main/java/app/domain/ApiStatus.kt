/*
 * Pairs each API outcome with its numeric status code.
 */
package app.domain

enum class ApiStatus(val value: Int) {
    Success(200),
    Generic(500),
    AuthorizationFailed(401),
    BadRequest(400),
    Forbidden(403),
    ForceUpdate(426),
    BadGateway(502),
    ServiceUnavailable(503),
    NotEligible(601),
    OnboardedButEnrolled(608);

    /**
     * Prints the code itself, so Forbidden becomes "403" instead of its constant name.
     */
    override fun toString(): String = value.toString()

    /** [value] under the accessor name its callers use. */
    @JvmName("code") fun getValue(): Int = value
}
