/*
 * Immutable Nostr subscription filter. matches accepts an event only if it passes every criterion
 * that is not null: ID, author and kind membership, created-at bounds from since to until
 * inclusive, and, for each tag filter, at least one wanted value among the second elements of
 * event tags whose first element is that key. A null field matches anything. equals, hashCode and
 * toString cover all seven fields.
 */
package unnamed;

import com.torrara.noghteha.nostr.NostrEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class NostrFilter {
    public final List<String> authors;
    public final List<String> ids;
    public final List<Integer> kinds;
    public final Integer limit;
    public final Long since;
    public final Long until;
    public final Map<String, List<String>> tagFilters;

    // Bits 2, 8 and 0x40 of defaultsMask leave authors, since and tagFilters unset.
    public NostrFilter(List<String> authors, List<Integer> kinds, Long since, Integer limit, Map<String, List<String>> tagFilters, int defaultsMask) {
        // There is no parameter for ids or until, so every filter built here has both null, and
        // matches never checks them.
        this.ids = null;
        // For example, a mask of 10 (2 | 8) leaves authors and since null but keeps tagFilters.
        this.authors = (defaultsMask & 2) != 0 ? null : authors;
        this.kinds = kinds;
        this.since = (defaultsMask & 8) != 0 ? null : since;
        this.until = null;
        this.limit = limit;
        this.tagFilters = (defaultsMask & 0x40) != 0 ? null : tagFilters;
    }

    public final boolean matches(NostrEvent nostrEvent) {
        NullChecks.checkParam(nostrEvent, "event");
        List<String> list = this.ids;
        if (list != null && !list.contains(nostrEvent.getId())) {
            return false;
        }
        List<String> list2 = this.authors;
        if (list2 != null && !list2.contains(nostrEvent.getPubkey())) {
            return false;
        }
        List<Integer> list3 = this.kinds;
        if (list3 != null && !list3.contains(nostrEvent.getKind())) {
            return false;
        }
        Long l = this.since;
        // Both bounds are inclusive. With since set to 100, an event created at 99 is rejected and
        // one created at 100 passes.
        if (l != null && nostrEvent.getCreatedAt() < l.longValue()) {
            return false;
        }
        Long l2 = this.until;
        if (l2 != null && nostrEvent.getCreatedAt() > l2.longValue()) {
            return false;
        }
        Map<String, List<String>> map = this.tagFilters;
        if (map != null) {
            // The label lets a satisfied tag filter skip straight to the next key instead of
            // falling through to the rejection.
            entries:
            for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                String key = entry.getKey();
                List<String> value = entry.getValue();
                ArrayList<List<?>> matchingTags = new ArrayList<>();
                for (Object item : (Iterable<?>) nostrEvent.getTags()) {
                    List<?> tag = (List<?>) item;
                    // Empty tags are skipped so that get(0) cannot fail. Only tags whose first
                    // element equals the key are kept.
                    if (!tag.isEmpty() && NullChecks.equal(tag.get(0), key)) {
                        matchingTags.add(tag);
                    }
                }
                ArrayList<String> tagValues = new ArrayList<>();
                for (List<?> tag : matchingTags) {
                    // A tag with only a name contributes no value. A second element that is not a
                    // String throws ClassCastException.
                    String tagValue = tag.size() > 1 ? (String) tag.get(1) : null;
                    if (tagValue != null) {
                        tagValues.add(tagValue);
                    }
                }
                // Each tag filter needs at least one of its values among the event's tag values.
                for (String wanted : value) {
                    if (tagValues.contains(wanted)) {
                        continue entries;
                    }
                }
                // Reached when no wanted value was found. For example, filter {"g": ["abc",
                // "abd"]} against tags [["g", "abd"]] matches, but an empty wanted list always
                // ends here and rejects the event.
                return false;
            }
        }
        return true;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NostrFilter)) {
            return false;
        }
        NostrFilter nostrFilter = (NostrFilter) obj;
        // Two filters are equal only if all seven fields are pairwise equal, with nulls equal to
        // each other.
        return NullChecks.equal(this.ids, nostrFilter.ids) && NullChecks.equal(this.authors, nostrFilter.authors) && NullChecks.equal(this.kinds, nostrFilter.kinds) && NullChecks.equal(this.since, nostrFilter.since) && NullChecks.equal(this.until, nostrFilter.until) && NullChecks.equal(this.limit, nostrFilter.limit) && NullChecks.equal(this.tagFilters, nostrFilter.tagFilters);
    }

    public final int hashCode() {
        List<String> list = this.ids;
        // Uses the 31-multiplier scheme over the same seven fields as equals, with null counted as
        // 0, so equal filters hash alike.
        int hashCode = (list == null ? 0 : list.hashCode()) * 31;
        List<String> list2 = this.authors;
        int hashCode2 = (hashCode + (list2 == null ? 0 : list2.hashCode())) * 31;
        List<Integer> list3 = this.kinds;
        int hashCode3 = (hashCode2 + (list3 == null ? 0 : list3.hashCode())) * 31;
        Long l = this.since;
        int hashCode4 = (hashCode3 + (l == null ? 0 : l.hashCode())) * 31;
        Long l2 = this.until;
        int hashCode5 = (hashCode4 + (l2 == null ? 0 : l2.hashCode())) * 31;
        Integer num = this.limit;
        int hashCode6 = (hashCode5 + (num == null ? 0 : num.hashCode())) * 31;
        Map<String, List<String>> map = this.tagFilters;
        return hashCode6 + (map != null ? map.hashCode() : 0);
    }

    public final String toString() {
        List<String> list = this.ids;
        List<String> list2 = this.authors;
        List<Integer> list3 = this.kinds;
        Long l = this.since;
        Long l2 = this.until;
        Integer num = this.limit;
        Map<String, List<String>> map = this.tagFilters;
        StringBuilder sb = new StringBuilder("NostrFilter(ids=");
        sb.append(list);
        sb.append(", authors=");
        sb.append(list2);
        sb.append(", kinds=");
        sb.append(list3);
        sb.append(", since=");
        sb.append(l);
        sb.append(", until=");
        sb.append(l2);
        sb.append(", limit=");
        sb.append(num);
        sb.append(", tagFilters=");
        sb.append(map);
        sb.append(")");
        return sb.toString();
    }
}
