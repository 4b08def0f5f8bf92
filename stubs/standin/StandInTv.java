// Stand-in for the TV, a device that can't be had here. It plays the TV's part on 127.0.0.1 and
// nowhere else, records what it receives, and stops by itself when its lifetime ends.
//
// Remote part, TCP 127.0.0.1:55000. One connection per key carries two messages, each a line that
// the TV answers with "OK\n":
//   1. "REMOTE " + Base64(remote name): the remote identifies itself;
//   2. "KEY " + key name (a key press), or "TEXT " + Base64(text) (text typed on the phone).
// It records each key name, and each text as "TEXT:" + the text.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class StandInTv {

    public static final int REMOTE_PORT = 55000;

    private final List<String> received = new ArrayList<String>();
    private final long endTime;
    private ServerSocket remoteServer;
    private volatile boolean running = true;

    private StandInTv(long lifetimeMillis) {
        endTime = System.currentTimeMillis() + lifetimeMillis;
    }

    /** Starts the TV on 127.0.0.1; it stops after lifetimeMillis, or on stop(). */
    public static StandInTv start(long lifetimeMillis) throws IOException {
        StandInTv tv = new StandInTv(lifetimeMillis);
        tv.remoteServer = new ServerSocket();
        tv.remoteServer.setReuseAddress(true);
        tv.remoteServer.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), REMOTE_PORT));
        tv.remoteServer.setSoTimeout(200);
        Thread thread = new Thread(tv::serveRemote, "stand-in TV remote port");
        thread.setDaemon(true);
        thread.start();
        return tv;
    }

    /** What the TV received so far, oldest first. */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<String>(received);
        }
    }

    /** Waits until at least count entries were received, or timeoutMillis passed. */
    public boolean awaitReceived(int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (received) {
            while (received.size() < count && System.currentTimeMillis() < end) {
                received.wait(Math.max(1, end - System.currentTimeMillis()));
            }
            return received.size() >= count;
        }
    }

    public void stop() {
        running = false;
        try {
            remoteServer.close();
        } catch (IOException ignored) {
        }
    }

    private boolean alive() {
        if (running && System.currentTimeMillis() > endTime) {
            stop();
        }
        return running;
    }

    private void serveRemote() {
        while (alive()) {
            try (Socket client = remoteServer.accept()) {
                client.setSoTimeout(2000);
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
                OutputStream out = client.getOutputStream();
                String hello = in.readLine();
                if (hello == null || !hello.startsWith("REMOTE ")) {
                    continue;
                }
                out.write("OK\n".getBytes(StandardCharsets.UTF_8));
                out.flush();
                String message = in.readLine();
                if (message == null) {
                    continue;
                }
                if (message.startsWith("KEY ")) {
                    record(message.substring(4));
                } else if (message.startsWith("TEXT ")) {
                    record("TEXT:" + new String(Base64.getDecoder().decode(message.substring(5)), StandardCharsets.UTF_8));
                } else {
                    continue;
                }
                out.write("OK\n".getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (SocketTimeoutException e) {
                // no client yet: check the lifetime again
            } catch (IOException | IllegalArgumentException e) {
                // a broken or closed connection: wait for the next one
            }
        }
    }

    private void record(String entry) {
        synchronized (received) {
            received.add(entry);
            received.notifyAll();
        }
        System.out.println("TV received: " + entry);
    }

    /** Runs the TV alone for the seconds given (default 60), printing what it receives. */
    public static void main(String[] args) throws Exception {
        long seconds = args.length > 0 ? Long.parseLong(args[0]) : 60;
        StandInTv tv = start(seconds * 1000);
        System.out.println("Stand-in TV on 127.0.0.1:" + REMOTE_PORT + " for " + seconds + " s");
        while (tv.alive()) {
            Thread.sleep(200);
        }
    }
}
