/*
 * Saves a file as an attachment to a remote JSON document. execute reads url, headers, body,
 * attach and on from the uri parameters. A background task then GETs the document, merges rendered
 * body entries into it, PUTs it back, takes the new revision from the reply, and PUTs the file at
 * attach.filepath as image/jpeg to url/name?rev=rev. One RenderValues object is shared by the
 * steps: it gathers the GET's status, headers and body, plus any error message, so the later
 * templates for body values and event targets can use them. When the task ends, the matching "on"
 * entries for success or failure are turned into functions and run against the same fragment.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.RenderValues;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import o.BackgroundTask;
import common.ErrorReporter;
import o.HttpClientProvider;
import o.AppLog;
import o.PrireRoApplication;
import o.PrireRoUri;
import common.TemplateRenderer;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SaveAttachFunction extends PrireRoFunction {

    protected static final String TAG = SaveAttachFunction.class.getSimpleName();
    protected static final PrireRoApplication mApp = PrireRoApplication.instance;

    @Override
    public void execute(final Fragment frg) {
        AppLog.log("[Couch removal] - execute");
        // rv is captured by the background task and its callbacks, so values written during the
        // request stay visible when the event targets are rendered.
        final RenderValues rv = new RenderValues();
        Map<String, Object> parameters = getParameters();
        // The url is rendered before any response values are put into rv.
        final String url = TemplateRenderer.render((String) parameters.get("url"), rv);
        // Header and body entries are later cast to String for rendering, so their keys and values
        // must be strings.
        final Map headers = (Map) parameters.get("headers");
        final Map body = (Map) parameters.get("body");
        final Map attach = (Map) parameters.get("attach");
        final List events = (List) parameters.get("on");
        new BackgroundTask() {
            @Override
            public void doInBackground() throws Exception {
                ObjectMapper mapper = ObjectMapperFactory.getObjectMapper();
                OkHttpClient client = HttpClientProvider.getClient();
                Map<String, String> resolvedHeaders = new HashMap<>();
                Headers.Builder headersBuilder = new Headers.Builder();
                if (headers != null) {
                    for (Object o : headers.entrySet()) {
                        Map.Entry entry = (Map.Entry) o;
                        String name = TemplateRenderer.render((String) entry.getKey(), rv);
                        String value = TemplateRenderer.render((String) entry.getValue(), rv);
                        resolvedHeaders.put(name, value);
                        headersBuilder.add(name, value);
                    }
                }
                URL remoteURL = new URL(url);
                // The same header set, including this Content-Type, is reused for the GET and for
                // both PUT requests.
                headersBuilder.add("Content-Type", "application/json");

                Request get = new Request.Builder()
                        .url(remoteURL).headers(headersBuilder.build()).get().build();
                Response getResponse = client.newCall(get).execute();
                String resBody = getResponse.body().string();
                int code = getResponse.code();
                Map<String, String> responseHeaders = new HashMap<>();
                Headers httpHeaders = getResponse.headers();
                // header(name) keeps a single value per name, so a repeated response header is
                // stored only once.
                for (String name : httpHeaders.names()) {
                    responseHeaders.put(name, getResponse.header(name));
                }

                rv.put("status_code", code);
                rv.put("localized_status_code", getResponse.message());
                rv.put("headers", responseHeaders);
                rv.put("body", resBody);

                Map ret = null;
                // A 2xx or 3xx reply is parsed as the JSON document to update; otherwise the error
                // body goes into rv under "error" and an empty map is used, so the PUT carries
                // only the rendered body entries, e.g. a 404 leads to a document built from body
                // alone.
                if (code >= 200 && code < 400) {
                    ret = mapper.readValue(resBody, Map.class);
                } else {
                    rv.put("error", resBody);
                    ret = new HashMap();
                }

                // Body entries are rendered after the GET results are in rv, so their templates
                // can use status_code, headers or body, and they replace same-named fields of the
                // fetched document.
                if (body != null) {
                    Iterator itr = body.entrySet().iterator();
                    while (itr.hasNext()) {
                        Map.Entry entry = (Map.Entry) itr.next();
                        ret.put(TemplateRenderer.render((String) entry.getKey(), rv),
                                TemplateRenderer.render((String) entry.getValue(), rv));
                    }
                }

                String updatedDocumentJson = mapper.writeValueAsString(ret);
                Request put;

                put = new Request.Builder()
                        .url(url).headers(headersBuilder.build())
                        .put(RequestBody.create(MediaType.parse("application/json"), updatedDocumentJson))
                        .build();
                Response saveResponse = client.newCall(put).execute();
                int saveCode = saveResponse.code();
                // Throwing here ends doInBackground, so onError runs and the attachment upload is
                // skipped.
                if (saveCode < 200 || saveCode >= 400) {
                    saveResponse.close();
                    throw new Exception("Failed to PUT doc: "
                            + saveCode + ", remote url: " + remoteURL);
                }
                Map newRev = mapper.readValue(saveResponse.body().byteStream(), Map.class);

                // The save reply must carry "ok": true; its "rev" is needed to address the
                // attachment.
                Boolean saveSuccess = (Boolean) newRev.get("ok");
                if (!saveSuccess) {
                    throw new Exception("Server replied non-ok status");
                }
                String rev = (String) newRev.get("rev");

                String attachURL = url + "/" + attach.get("name") + "?rev=" + rev;
                String filePath = ((String) attach.get("filepath"));
                put = new Request.Builder()
                        .url(attachURL)
                        .headers(headersBuilder.build())
                        .put(RequestBody.create(MediaType.parse("image/jpeg"), new File(filePath)))
                        .build();
                Response putResponse = client.newCall(put).execute();
                int putCode = putResponse.code();
                putResponse.close();
                if (putCode < 200 || putCode >= 400) {
                    throw new Exception("Failed to PUT attachment: "
                            + putCode + ", remote url: " + attachURL);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ErrorReporter.error(TAG, "Unable to save attachment", throwable);
                // This overwrites any "error" value stored from a failed GET, so failure targets
                // see the exception message.
                rv.put("error", throwable.getMessage());
                executeEvents("failure");
            }

            @Override
            public void onSuccess() {
                executeEvents("success");
            }

            // Matches each entry's "event" against the given event ignoring case and runs every
            // match in list order; its rendered "target" goes through create, which never returns
            // null.
            protected void executeEvents(String event) {
                for (Iterator i = events.iterator(); i.hasNext(); ) {
                    Map entry = (Map) i.next();
                    String entryEvent = (String) entry.get("event");
                    if (entryEvent != null && entryEvent.equalsIgnoreCase(event)) {
                        PrireRoUri uri = PrireRoUri.parse(TemplateRenderer.render((String) entry.get("target"), rv));
                        PrireRoFunction func = PrireRoFunction.create(uri);
                        func.execute(frg);
                    }
                }
            }
        }.execute();
    }
}
