package app;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

@Deprecated
public abstract class BaseSampler implements LogSampler {
    /**
     * With an empty map, shouldSample returns true for every entry.
     */
    private Map<String, Pattern> patterns = new HashMap();

    public BaseSampler() {
    }

    // An entry is not sampled once one of its tag values matches the pattern registered for that tag.
    @Override
    public final boolean shouldSample(LogEntry logEntry) {
        boolean sample = true;
        Iterator iterator = this.patterns.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, Pattern> entry = (Map.Entry) iterator.next();
            // An entry that lacks the tag is never excluded by that tag's pattern.
            Object tagValue = logEntry.context.getTags().get(entry.getKey());
            // The whole string value must match the pattern, not just part of it.
            if ((tagValue != null) && (entry.getValue().matcher(String.valueOf(tagValue)).matches())) {
                sample = false;
                break;
            }
        }

        return sample;
    }
}
