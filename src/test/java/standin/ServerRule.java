package standin;

import org.junit.rules.ExternalResource;

import standin.server.StandInServer;

/**
 * The stand-in server for a test, empty at its start, with the app's base URL and log endpoint
 * pointed at it. One server serves every test of the run: the app makes some of its services once,
 * with the address of their first use, as a process does.
 */
public class ServerRule extends ExternalResource {
    private static StandInServer shared;
    public StandInServer server;

    public static synchronized StandInServer shared() throws java.io.IOException {
        if (shared == null) {
            shared = StandInServer.start(0, null);
        }
        shared.clear();
        System.setProperty("vspace.base_url", shared.url());
        System.setProperty("vspace.log_endpoint", shared.url());
        return shared;
    }

    @Override
    protected void before() throws Throwable {
        server = shared();
    }

    /**
     * A copy of the logs the stand-in log service got in a logstore, waiting up to 5 s for at least
     * count; it is taken under the lock that the service adds logs under.
     */
    public com.google.gson.JsonArray logs(String logstore, int count) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            com.google.gson.JsonArray logs = logs(logstore);
            if (logs.size() >= count) {
                return logs;
            }
            Thread.sleep(100);
        }
        return logs(logstore);
    }

    private com.google.gson.JsonArray logs(String logstore) {
        synchronized (server) {
            com.google.gson.JsonElement logs = server.get("logs/" + logstore);
            return logs == null ? new com.google.gson.JsonArray() : logs.getAsJsonArray().deepCopy();
        }
    }
}
