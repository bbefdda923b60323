package o;

import com.fasterxml.jackson.databind.JsonNode;

import kotlin.sequences.Sequence;

/**
 * One block of the home feed: its id, by which the list keys it and updates find it, its items and
 * its theme. Each kind of block (card, post, media post, list, grid, empty state) adds its content.
 */
public abstract class FeedBlock {
    private final String id;
    private final Sequence<?> data;
    private final JsonNode theme;

    protected FeedBlock(String id, Sequence<?> data, JsonNode theme) {
        this.id = id;
        this.data = data;
        this.theme = theme;
    }

    public String getId() {
        return id;
    }

    public Sequence<?> getData() {
        return data;
    }

    public JsonNode getTheme() {
        return theme;
    }
}
