package com.dorritec;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The host's part for tests and the start: the portal stand-in (stubs/portal) as its own process,
 * started on a fresh copy of its sample data when nothing listens yet, and stopped at exit.
 */
final class Portal {

    static final Path DATA = Path.of(System.getProperty("portal.dir", "target/portal"), "data");
    private static Process process;

    static synchronized void start() throws Exception {
        copy(Path.of("stubs/portal/data"), DATA);
        if (listening()) {
            return;
        }
        process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/portal/PortalServer.java", DATA.toString(), DATA.resolveSibling("portal.jks").toString())
                .redirectErrorStream(true).redirectOutput(new File("target/portal/server.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(Portal::stop));
        for (int i = 0; i < 300 && !listening(); i++) {
            Thread.sleep(100);
        }
    }

    static synchronized void stop() {
        if (process != null) {
            process.destroy();
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            process = null;
        }
    }

    static void write(String file, String text) throws Exception {
        Files.writeString(DATA.resolve(file), text, StandardCharsets.UTF_8);
    }

    /** Runs the main looper until the condition holds, while the app's tasks talk to the portal. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** Holds the app's AsyncTasks from now on, so that a test says when their requests go out. */
    static List<Runnable> holdTasks() {
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        return held;
    }

    /** Runs the held tasks' requests, then hands their results to the app on the main looper. */
    static void run(List<Runnable> held) {
        while (!held.isEmpty()) {
            held.remove(0).run();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", 443), 200);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void copy(Path from, Path to) throws Exception {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
