/*
 * Turns an SDKError into one of two forms: the raw integer code that game callbacks receive, or
 * text that screens show. toMessage looks the code up in a fixed table of string resources. For a
 * code the table lacks, it falls back to the error's own message, and to an empty string when that
 * is null.
 */
package sdkcore

import android.content.Context
import com.ixtania.gamesdk.ErrorCode
import com.ixtania.gamesdk.R
import com.ixtania.gamesdk.entity.SDKError

/**
 * Turns an SDKError into the code handed to the game, or the message a screen shows.
 */
object ErrorMapper {
    /**
     * Keys are ErrorCode values. Any code not listed here, such as one only the server produces,
     * makes toMessage use the error's own message instead of a resource.
     */
    private val messages = mapOf(
        ErrorCode.NETWORK_ERROR to R.string.gamesdk_error_network,
        ErrorCode.JSON_PARSE_ERROR to R.string.gamesdk_error_json,
        ErrorCode.PASSWORD_ERROR to R.string.gamesdk_error_password,
        ErrorCode.EMAIL_FORMAT_ERROR to R.string.gamesdk_error_email_format,
        ErrorCode.NOT_LOGGED_IN to R.string.gamesdk_error_not_logged_in,
        ErrorCode.SOCIAL_UNBIND to R.string.gamesdk_error_social_unbind,
        ErrorCode.CANCEL to R.string.gamesdk_error_cancel,
        ErrorCode.ACCOUNT_BINDED to R.string.gamesdk_error_account_binded,
        ErrorCode.ACCOUNT_HAS_BINDED to R.string.gamesdk_error_account_has_binded,
        ErrorCode.PAY_ERROR to R.string.gamesdk_error_pay,
        ErrorCode.GOOGLE_SERVICE_ERROR to R.string.gamesdk_error_google_service,
        ErrorCode.SDK_INTERNAL_ERROR to R.string.gamesdk_error_internal,
        ErrorCode.THIRD_OAUTH_ERROR to R.string.gamesdk_error_oauth,
        ErrorCode.PAY_FOR_PENDING to R.string.gamesdk_error_pay_pending
    )

    /**
     * The game receives the code exactly as it is in the error, with no translation through the
     * table.
     */
    @JvmStatic
    fun toErrorCode(error: SDKError): Int = error.code

    /** A string resource for a known code, else the server's message. */
    @JvmStatic
    fun toMessage(context: Context, error: SDKError): String {
        // The Elvis chain works in two steps: a known code yields a resource id, and an unknown
        // code returns at once with the message, or with "" if the message is null.
        val id = messages[error.code] ?: return error.message ?: ""
        return context.getString(id)
    }
}
