package io.swagger.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.swagger.client.api.ApplicationConfigEndpointsApi;
import io.swagger.client.api.AuthenticationEndpointsApi;
import io.swagger.client.api.ChatEndpointsApi;
import io.swagger.client.api.IntegrationEndpointsApi;
import io.swagger.client.api.PreviewEndpointsApi;
import io.swagger.client.model.ApplicationConfigDTO;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;
import io.swagger.client.model.Chat;
import io.swagger.client.model.Message;
import io.swagger.client.model.MobileLoginDto;
import io.swagger.client.model.ProductReviewResponseWrapper;
import io.swagger.client.model.ShopneyMobileLoginSuccessDto;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import standin.BackendServer;

/** The client against the backend stand-in: answers decoded into their DTOs, errors with their status. */
public class ApiClientTest {
    private static BackendServer backend;
    private static String baseUrl;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendServer();
        baseUrl = backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Collects the outcome of one call: the result on success, the exception on failure. */
    static final class Outcome<T> implements ApiCallback<T> {
        final CompletableFuture<Object> done = new CompletableFuture<>();
        int statusCode = -1;

        @Override
        public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
            this.statusCode = statusCode;
            done.complete(e);
        }

        @Override
        public void onSuccess(T result, int statusCode, Map<String, List<String>> responseHeaders) {
            this.statusCode = statusCode;
            done.complete(result);
        }

        @Override
        public void b(long bytesWritten, long contentLength, boolean done) {
        }

        @Override
        public void d(long bytesRead, long contentLength, boolean done) {
        }

        Object await() throws Exception {
            return done.get(10, TimeUnit.SECONDS);
        }
    }

    private static ApiClient client() {
        ApiClient client = new ApiClient();
        client.setBasePath(baseUrl);
        return client;
    }

    @Test
    public void successIsDecodedIntoItsDto() throws Exception {
        Outcome<ApplicationConfigDTO> outcome = new Outcome<>();
        new ApplicationConfigEndpointsApi(client()).getApplicationConfigAsync(outcome);
        ApplicationConfigDTO config = (ApplicationConfigDTO) outcome.await();
        assertEquals(200, outcome.statusCode);
        assertEquals("Belrito Demo Shop", config.settings.shopName);
        assertEquals(5, config.menuItems.size());
    }

    @Test
    public void errorStatusReachesOnFailureWithItsCodeAndBody() throws Exception {
        MobileLoginDto login = new MobileLoginDto();
        login.email = "merchant@belrito-demo.com";
        login.password = "wrong";
        Outcome<ShopneyMobileLoginSuccessDto> outcome = new Outcome<>();
        new PreviewEndpointsApi(client()).loginAsync(login, outcome);
        ApiException e = (ApiException) outcome.await();
        assertEquals(401, outcome.statusCode);
        assertEquals(401, e.getCode());
        assertTrue(e.responseBody.contains("login.invalid"));

        Outcome<ProductReviewResponseWrapper> unknown = new Outcome<>();
        new IntegrationEndpointsApi(client()).getProductReviewsAsync("gid://shopify/Product/404", unknown);
        assertEquals(404, ((ApiException) unknown.await()).getCode());
    }

    @Test
    public void postedBodyAndBearerTokenReachTheServer() throws Exception {
        ApiClient client = client();
        AuthenticateDto user = new AuthenticateDto();
        user.email = "ann@example.com";
        Outcome<AuthenticateResponseDto> auth = new Outcome<>();
        new AuthenticationEndpointsApi(client).authenticateAsync(user, auth);
        String token = ((AuthenticateResponseDto) auth.await()).b();
        assertNotNull(token);

        Chat chat = new Chat();
        chat.userName = "Ann";
        Message message = new Message();
        message.text = "Is the shirt in stock?";
        chat.messages = List.of(message);
        Outcome<Chat> refused = new Outcome<>();
        new ChatEndpointsApi(client).sendChatAsync(chat, refused);
        assertEquals(401, ((ApiException) refused.await()).getCode());

        client.l(token);
        Outcome<Chat> sent = new Outcome<>();
        new ChatEndpointsApi(client).sendChatAsync(chat, sent);
        Chat stored = (Chat) sent.await();
        assertNotNull(stored.id);
        assertEquals("Is the shirt in stock?", stored.messages.get(0).text);
        assertEquals("Ann", stored.messages.get(0).sender);

        Outcome<Void> deleted = new Outcome<>();
        new ChatEndpointsApi(client).deleteMessageAsync(stored.id, stored.messages.get(0).id, deleted);
        assertNull(deleted.await());
        assertEquals(204, deleted.statusCode);
    }
}
