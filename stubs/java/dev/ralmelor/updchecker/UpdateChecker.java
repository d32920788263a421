// Stand-in for the maker's update checker: reads an update JSON in NeoForge's format in the background.
package dev.ralmelor.updchecker;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.module.ModuleDescriptor;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.Comparator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpdateChecker {
    private static final Logger LOGGER = LoggerFactory.getLogger("UpdateChecker");

    public UpdateChecker(String modId, String displayName, String url) {
        new Thread(() -> check(displayName, url), modId + "-update-check").start();
    }

    private static void check(String displayName, String url) {
        try {
            HttpRequest request = HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofSeconds(10)).build();
            JsonObject json = new JsonParser().parse(HttpClient.newHttpClient().send(request,
                    HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
            String newest = json.getAsJsonObject("promos").entrySet().stream().map(promo -> promo.getValue()
                    .getAsString()).max(Comparator.comparing(ModuleDescriptor.Version::parse)).orElseThrow();
            LOGGER.info("{}: the newest version is {} ({})", displayName, newest, json.get("homepage").getAsString());
        } catch (Exception e) {
            LOGGER.warn("{}: the update check failed: {}", displayName, e.toString());
        }
    }
}
