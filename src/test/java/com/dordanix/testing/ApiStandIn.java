package com.dordanix.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import apiserver.ApiServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The API stand-in for the tests: one per JVM, the app pointed at it, data written per test. */
public final class ApiStandIn {

    private static ApiServer server;
    private static Path data;

    private ApiStandIn() {
    }

    public static synchronized ApiServer server() {
        if (server == null) {
            try {
                data = Files.createTempDirectory("api-data");
                server = new ApiServer(data).start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("dordanix.api.baseUrl", server.url());
        }
        return server;
    }

    /** Gives the stand-in the answer for one method and path, e.g. answer("GET", "user/appUser/getUserByToken", json). */
    public static void answer(String method, String path, String json) {
        server();
        try {
            Path file = data.resolve(method).resolve(path + ".json");
            Files.createDirectories(file.getParent());
            Files.write(file, json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static List<ApiServer.Request> requests() {
        return server().requests();
    }

    /** Runs the main looper until the condition holds (answers arrive on the main thread). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
