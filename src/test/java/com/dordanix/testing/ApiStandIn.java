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
    /** How many requests came before the last clearAnswers(): requests() leaves those out. */
    private static int since;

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

    /** Gives the answer unless this test gave one for the method and path already. */
    public static void answerUnlessGiven(String method, String path, String json) {
        server();
        if (!Files.exists(data.resolve(method).resolve(path + ".json"))) {
            answer(method, path, json);
        }
    }

    /** Forgets every answer given so far and the requests sent (each test gives and reads its own). */
    public static void clearAnswers() {
        server();
        try (java.util.stream.Stream<Path> files = Files.walk(data)) {
            files.filter(Files::isRegularFile).forEach(file -> file.toFile().delete());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        since = server.requests().size();
    }

    /** The requests sent since the last clearAnswers() (that is, in this test), in order. */
    public static List<ApiServer.Request> requests() {
        List<ApiServer.Request> all = server().requests();
        return all.subList(Math.min(since, all.size()), all.size());
    }

    /** Runs the main looper until the condition holds (answers arrive on the main thread). */
    public static void await(BooleanSupplier condition) {
        long end = System.nanoTime() + App.LIMIT.toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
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
