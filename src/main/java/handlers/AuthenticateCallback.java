/*
 * Receives the result of the authenticate request sent from the message screen. On success it
 * stores the returned token on the application instance and posts an ActionRunnable with code 2 to
 * the UI thread. On failure it logs the request DTO, the exception and the request tag, then posts
 * a ChatErrorRunnable carrying the HTTP status. Both results reach the screen through
 * runOnUiThread, so the follow-up work runs on the main thread.
 */
package handlers;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.ActionRunnable;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.service.ApiErrorLogger;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;

import java.util.Map;
import java.util.Objects;

public class AuthenticateCallback implements ApiCallback {
    public final MessageScreenActivity activity;
    public final AuthenticateDto dto;
    /**
     * Extra text passed to the error logger with the failed request.
     */
    public final String requestTag;

    @Override
    public void onDownloadProgress(long j, long j2, boolean z) {
    }

    public AuthenticateCallback(MessageScreenActivity messageScreenActivity, AuthenticateDto authenticateDto, String str) {
        this.activity = messageScreenActivity;
        this.dto = authenticateDto;
        this.requestTag = str;
    }

    @Override
    public void onFailure(ApiException apiException, int i, Map map) {
        ApiErrorLogger.log(this.dto, apiException, "Northwind", "/authenticate", this.requestTag);
        Objects.requireNonNull(activity);
        // The status code decides between the not-found handling and a retry dialog in
        // ChatErrorRunnable.
        activity.runOnUiThread(new ChatErrorRunnable(activity, i));
    }

    @Override
    public void onSuccess(Object obj, int i, Map map) {
        // The token is stored before the follow-up action is queued, so that action already sees
        // the new token.
        BelritoApplication.instance.authToken = ((AuthenticateResponseDto) obj).getToken();
        this.activity.runOnUiThread(new ActionRunnable(this, 2));
    }

    @Override
    public void onUploadProgress(long j, long j2, boolean z) {
    }
}
