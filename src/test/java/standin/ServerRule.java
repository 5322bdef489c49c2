package standin;

import org.junit.rules.ExternalResource;

import standin.server.StandInServer;

/** Runs the stand-in server for a test and points the app's base URL and log endpoint at it. */
public class ServerRule extends ExternalResource {
    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = StandInServer.start(0, null);
        System.setProperty("vspace.base_url", server.url());
        System.setProperty("vspace.log_endpoint", server.url());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** The logs the stand-in log service got in a logstore, waiting up to 5 s for at least count. */
    public com.google.gson.JsonArray logs(String logstore, int count) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            com.google.gson.JsonElement logs = server.get("logs/" + logstore);
            if (logs != null && logs.getAsJsonArray().size() >= count) {
                return logs.getAsJsonArray();
            }
            Thread.sleep(100);
        }
        com.google.gson.JsonElement logs = server.get("logs/" + logstore);
        return logs == null ? new com.google.gson.JsonArray() : logs.getAsJsonArray();
    }
}
