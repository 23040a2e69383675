package predicates;

import com.talderix.gooutdoors.models.HarvestTag;
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest;
import com.talderix.gooutdoors.models.TagLimitStatus;

import kotlin.jvm.functions.Function1;

/**
 * Matches an item against one harvest tag, as the tag row binding asks. Mode 1 takes a resume
 * submission (a SaveHarvestRecordRequest) and matches it when it was started for this tag. Modes
 * 0, 2 and 3 take a TagLimitStatus and match it when its tag id is one of the tag's stacked ids
 * (the tag's own id for a tag that is not stacked).
 */
public final class TagPredicate implements Function1<Object, Boolean> {
    private final HarvestTag tag;
    private final int mode;

    public TagPredicate(HarvestTag tag, int mode) {
        this.tag = tag;
        this.mode = mode;
    }

    @Override
    public Boolean invoke(Object item) {
        if (mode == 1) {
            Integer tagId = tag.getId();
            return tagId != null && tagId.equals(((SaveHarvestRecordRequest) item).getHarvestTagID());
        }
        return tag.getAllStackedTagIds().contains(((TagLimitStatus) item).getTagId());
    }
}
