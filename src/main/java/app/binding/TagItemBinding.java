/*
 * Binds one harvest-tag list item's views to the tag that an ENotchPageViewModel returns for the
 * bound index. It decides each label's text, color and visibility from that tag, the config's
 * game-check settings and the view model's limit statuses. The constructor maps the inflated view
 * tree into slots, keeps the views the superclass does not take, and schedules a first rebind.
 * Pending work is a bit set in dirtyFlags: invalidateAll sets 8 and onFieldChange sets 1 when the
 * observed notch-filter LiveData changes. executeBindings snapshots and clears those bits, then
 * recomputes and applies only the view groups whose masks intersect them. The notch-filter
 * LiveData is registered inside executeBindings, so it is observed only after a binding pass has
 * run.
 */
package app.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import predicates.TagPredicate;
import kotlin.text.StringsKt;

import com.talderix.gooutdoors.models.Config;
import com.talderix.gooutdoors.models.GoOutdoorsGameCheckSettings;
import com.talderix.gooutdoors.models.HarvestLimit;
import com.talderix.gooutdoors.models.HarvestLimits;
import com.talderix.gooutdoors.models.HarvestTag;
import com.talderix.gooutdoors.models.NotchFilter;
import com.talderix.gooutdoors.models.ResumeSettings;
import com.talderix.gooutdoors.models.StackTag;
import com.talderix.gooutdoors.models.TagLimitStatus;
import com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.ENotchPageViewModel;
import com.talderix.gooutdoors.utilities.AppUtils;

import binding.ItemEnotchTagViewBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class TagItemBinding extends ItemEnotchTagViewBinding {
    // Views that are only looked up by id and carry no binding tag
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Guarded by this. The starting value -1 has every bit set until the constructor's
     * invalidateAll replaces it with 8. Bit 1 comes from onFieldChange. The masks 0xc, 0xd, 0xe
     * and 0xf in executeBindings pick which groups recompute, and 8 falls inside all of them.
     */
    public long dirtyFlags = -1L;
    /**
     * These views are not passed to the superclass and come from slots 1, 10, 12, 18, 2 and 9 of
     * the mapped array. A local named speciesName shadows the field in executeBindings, which is
     * why that method writes this.speciesName.
     */
    public final ConstraintLayout tagLayout;
    public final TextView confirmationNumber;
    public final LinearLayout stackedLayout;
    public final TextView resumeLabelView;
    public final TextView speciesName;
    public final TextView notchedDate;

    static {
        // Each id-only view is registered with its slot before any instance maps its bindings,
        // because the static block runs first.
        sViewsWithIds.put(2131427995, 22);
        sViewsWithIds.put(2131428311, 23);
        sViewsWithIds.put(2131428068, 24);
        sViewsWithIds.put(2131427780, 25);
    }

    /**
     * Fills 26 slots from the hierarchy under view. Tagged views go in by binding index and the
     * four id-only views go in through sViewsWithIds, then the array is handed to the private
     * constructor.
     */
    public TagItemBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 26, null, sViewsWithIds));
    }

    /**
     * Each slot is cast to the type the layout is expected to hold, so a view of another type in a
     * slot throws ClassCastException here.
     */
    private TagItemBinding(View view, Object[] bindings) {
        super(null, view, (TextView) bindings[17], (TextView) bindings[15], (TextView) bindings[14],
                (TextView) bindings[16], (TextView) bindings[13], (TextView) bindings[11], (ImageView) bindings[20],
                (ConstraintLayout) bindings[19], (TextView) bindings[7], (TextView) bindings[5],
                (TextView) bindings[3], (TextView) bindings[21], (TextView) bindings[6], (TextView) bindings[8],
                (TextView) bindings[4], (ImageView) bindings[22]);
        // Clearing each tag drops the binding marker that mapBindings read, so no view keeps a
        // stale tag once the binding owns it.
        outOfSeasonView.setTag(null);
        seasonReachedView.setTag(null);
        seasonNumbersView.setTag(null);
        stackNoAvailableView.setTag(null);
        labelView.setTag(null);
        suspendedView.setTag(null);
        notchedCountView.setTag(null);
        container.setTag(null);
        expireDateView.setTag(null);
        huntView.setTag(null);
        licenseDescriptionView.setTag(null);
        seasonStatusView.setTag(null);
        startDateView.setTag(null);
        tagDisplayNumberView.setTag(null);
        tagNumberView.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        tagLayout = (ConstraintLayout) bindings[1];
        tagLayout.setTag(null);
        confirmationNumber = (TextView) bindings[10];
        confirmationNumber.setTag(null);
        stackedLayout = (LinearLayout) bindings[12];
        stackedLayout.setTag(null);
        resumeLabelView = (TextView) bindings[18];
        resumeLabelView.setTag(null);
        speciesName = (TextView) bindings[2];
        speciesName.setTag(null);
        notchedDate = (TextView) bindings[9];
        notchedDate.setTag(null);
        // setRootTag links this binding to the root view. invalidateAll then marks everything
        // dirty and requests the first executeBindings pass.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The read is made under the same lock that onFieldChange and invalidateAll use to write
        // the bits. Any nonzero value means a pass is pending.
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 8 replaces any earlier bits. Because 8 lies in every mask used by
            // executeBindings, the next pass recomputes and applies every view group.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        LiveData notchFilter = (LiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // The bits are snapshotted and cleared under the lock, so a change that arrives during
        // this pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        // tagIndex and viewModel are read once, so the whole pass works from one consistent pair
        // even if a setter runs meanwhile.
        Integer index = tagIndex;
        ENotchPageViewModel model = viewModel;
        // dirtyTag covers bits 2, 4 and 8, and safeUnbox turns a null index into 0. When dirtyTag
        // is 0, position stays 0 and nothing tag-derived is computed from it.
        long dirtyTag = dirty & 0xeL;
        int position;
        if (dirtyTag != 0L) {
            position = ViewDataBinding.safeUnbox(index);
        } else {
            position = 0;
        }
        // This stays null unless the due-date branch further down reads it from settings.
        Boolean showDueDate = null;
        int notchedFilterSelected;
        int resumeLabelVisibility;
        int confirmationNumberVisibility;
        int tagDisplayNumberVisibility;
        String huntText;
        String seasonStatusText;
        String confirmationNumberFormatted;
        int suspendedVisibility;
        String notchedDateFormatted;
        String theTagNumber;
        String licenseDescriptionAttribute;
        String expireDateFormatted;
        String theTagDisplayNumber;
        String stackNoAvailableLabel;
        String seasonNumbersText;
        int stackLabelColor;
        int startDateVisibility;
        int containerVisibility;
        int stackLabelVisibility;
        int seasonNumbersVisibility;
        int stackNoAvailableColor;
        String speciesName;
        int expireDateColor;
        int notchedDateVisibility;
        int huntVisibility;
        int backgroundColor;
        int outOfSeasonVisibility;
        int stackNoAvailableVisibility;
        int tagNumberVisibility;
        int stackedLayoutVisibility;
        int labelColor;
        String labelFormatted;
        int notchIconVisibility;
        String seasonReachedLabel;
        int licenseDescriptionVisibility;
        int seasonStatusVisibility;
        String outOfSeasonLabel;
        int limitReached;
        int seasonReachedVisibility;
        String startDateFormatted;
        String resumeLabel;
        // Any of bits 1, 2, 4 or 8 enters the compute block. With none set, every value takes the
        // default in the final else and every apply block below is skipped.
        if ((0xfL & dirty) != 0L) {
            if (dirtyTag != 0L) {
                int tagUnavailable;
                boolean notNotched;
                boolean inSeason;
                Config config;
                HarvestTag tag;
                int stackRanOut;
                // Throughout this method 0 is View.VISIBLE and 8 is View.GONE. A null model takes
                // the else branch, leaving every visibility at 0 with null texts.
                if (model != null) {
                    // tagUnavailable is 1 when the tag is stacked under the config and its stack
                    // has run out. Otherwise it uses the first status with the same tag id: an
                    // inactive status gives 1, and no match or null statuses give 0. getId() must
                    // be non-null because intValue() is called on it for each comparison.
                    HarvestTag statusTag = model.getTag(position);
                    if (!statusTag.isStacked(model.getConfig()) || !statusTag.hasStackRanOut()) {
                        List statuses = model.tagStatuses;
                        if (statuses != null) {
                            // The do-while stops with found set to null once the iterator is
                            // exhausted, or on the first status whose id equals the tag's. For
                            // example, with statuses for ids 5 and 7 and tag id 7, the second
                            // status is found.
                            Iterator iterator = ((Iterable) statuses).iterator();
                            Object found;
                            do {
                                if (!iterator.hasNext()) {
                                    found = null;
                                    break;
                                }
                                found = iterator.next();
                            } while (((TagLimitStatus) found).getTagId() != statusTag.getId().intValue());
                            TagLimitStatus status = (TagLimitStatus) found;
                            if (status != null && !status.isTagActive()) {
                                tagUnavailable = 1;
                            } else {
                                tagUnavailable = 0;
                            }
                        } else {
                            tagUnavailable = 0;
                        }
                    } else {
                        tagUnavailable = 1;
                    }
                    Config descriptionConfig = model.getConfig();
                    GoOutdoorsGameCheckSettings descriptionSettings;
                    String descriptionAttribute;
                    // The license description is shown only when the display-hunt-description flag
                    // is on and the tag's attribute is non-blank. A null anywhere in the chain
                    // hides it.
                    if (descriptionConfig != null
                            && (descriptionSettings = descriptionConfig.getGoOutdoorsGameCheckSettings()) != null
                            && descriptionSettings.getDisplayHuntDescriptionUnit()
                            && (descriptionAttribute = model.getTag(position).getLicenseDescriptionAttribute()) != null
                            && !StringsKt.isBlank(descriptionAttribute)) {
                        licenseDescriptionVisibility = 0;
                    } else {
                        licenseDescriptionVisibility = 8;
                    }
                    HarvestTag numbersTag = model.getTag(position);
                    List numbersStatuses = model.tagStatuses;
                    // The text stays "" unless a matching status and the harvest limits are
                    // present. The match is the first status whose tag id is among the tag's
                    // stacked ids.
                    seasonNumbersText = "";
                    if (numbersStatuses != null) {
                        Iterator iterator = ((Iterable) numbersStatuses).iterator();
                        Object found;
                        TagLimitStatus status;
                        do {
                            if (!iterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = iterator.next();
                            status = (TagLimitStatus) found;
                        } while (!numbersTag.getAllStackedTagIds().contains(status.getTagId()));
                        TagLimitStatus matchedStatus = (TagLimitStatus) found;
                        if (matchedStatus != null) {
                            Config numbersConfig = model.getConfig();
                            if (numbersConfig != null) {
                                GoOutdoorsGameCheckSettings numbersSettings = numbersConfig.getGoOutdoorsGameCheckSettings();
                                if (numbersSettings != null) {
                                    HarvestLimits harvestLimits = numbersSettings.getHarvestLimits();
                                    if (harvestLimits != null) {
                                        int stackNotchedCount = numbersTag.getStackNotchedCount();
                                        HarvestLimit activeLimit = matchedStatus.getActiveLimit();
                                        // A null active limit passes 0 as the limit. For example,
                                        // a stack notched count of 2 with a limit of 3 calls
                                        // seasonNumbersLabelFormatted(2, 3). A null result keeps
                                        // "".
                                        String numbersLabel = harvestLimits.seasonNumbersLabelFormatted(stackNotchedCount,
                                                activeLimit != null ? activeLimit.getLimit() : 0);
                                        if (numbersLabel != null) {
                                            seasonNumbersText = numbersLabel;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    HarvestTag seasonTag = model.getTag(position);
                    // The start date is shown only for a tag that is neither in season nor
                    // expired.
                    if (!seasonTag.isInSeason() && !seasonTag.isTagExpired()) {
                        startDateVisibility = 0;
                    } else {
                        startDateVisibility = 8;
                    }
                    HarvestTag stackInfoTag = model.getTag(position);
                    Config stackLimitsConfig = model.getConfig();
                    GoOutdoorsGameCheckSettings stackLimitsSettings;
                    HarvestLimits stackLimits;
                    List stackStatuses;
                    Config stackConfig;
                    GoOutdoorsGameCheckSettings stackSettings;
                    StackTag stackTag;
                    // The first group is an ||-chain that passes when any limits step fails: no
                    // config, settings or limits, limits disabled, null statuses, or no status
                    // matching the TagPredicate built with the tag and 0. So enabled limits with a
                    // matching status hide the label whatever the stack settings are. Otherwise
                    // the label also needs stack-tag settings, a stacked tag and at least one of
                    // the three show flags.
                    if ((stackLimitsConfig == null
                            || (stackLimitsSettings = stackLimitsConfig.getGoOutdoorsGameCheckSettings()) == null
                            || (stackLimits = stackLimitsSettings.getHarvestLimits()) == null
                            || !stackLimits.isEnabled() || (stackStatuses = model.tagStatuses) == null
                            || !AppUtils.anyMatch((Collection) stackStatuses, new TagPredicate(stackInfoTag, 0)))
                            && (stackConfig = model.getConfig()) != null
                            && (stackSettings = stackConfig.getGoOutdoorsGameCheckSettings()) != null
                            && (stackTag = stackSettings.getStackTag()) != null
                            && stackInfoTag.isStacked(model.getConfig()) && (stackTag.getShowNotchedNumber()
                            || stackTag.getShowAvailableNumber() || stackTag.getShowTotalNumber())) {
                        stackLabelVisibility = 0;
                    } else {
                        stackLabelVisibility = 8;
                    }
                    Config huntConfig = model.getConfig();
                    // The hunt row is shown only with the display-hunt-description flag on and a
                    // non-blank area name or event display id. StringsKt.isBlank treats empty and
                    // whitespace-only strings as blank.
                    if (huntConfig != null) {
                        GoOutdoorsGameCheckSettings huntSettings = huntConfig.getGoOutdoorsGameCheckSettings();
                        if (huntSettings != null && huntSettings.getDisplayHuntDescriptionUnit()) {
                            String huntAreaName = model.getTag(position).getHuntAreaName();
                            if (huntAreaName == null || StringsKt.isBlank(huntAreaName)) {
                                String eventDisplayID = model.getTag(position).getEventDisplayID();
                                if (eventDisplayID == null || StringsKt.isBlank(eventDisplayID)) {
                                    huntVisibility = 8;
                                } else {
                                    huntVisibility = 0;
                                }
                            } else {
                                huntVisibility = 0;
                            }
                        } else {
                            huntVisibility = 8;
                        }
                    } else {
                        huntVisibility = 8;
                    }
                    // notNotched later chooses whether notchedDate is shown.
                    notNotched = !model.getTag(position).getNotched();
                    // The season status row is shown when the tag is out of season.
                    seasonStatusVisibility = !model.getTag(position).isInSeason() ? 0 : 8;
                    HarvestTag resumeTag = model.getTag(position);
                    Config resumeConfig = model.getConfig();
                    GoOutdoorsGameCheckSettings resumeCheckSettings;
                    ResumeSettings tagResumeSettings;
                    // The resume label is shown when resume settings are enabled and some resume
                    // harvest submission matches the TagPredicate built with the tag and 1.
                    // getResumeData() is dereferenced directly, so it must be non-null whenever
                    // those settings are enabled.
                    if (resumeConfig != null
                            && (resumeCheckSettings = resumeConfig.getGoOutdoorsGameCheckSettings()) != null
                            && (tagResumeSettings = resumeCheckSettings.getResumeSettings()) != null
                            && tagResumeSettings.getEnabled()
                            && AppUtils.anyMatch((Collection) model.getResumeData()
                            .getResumeHarvestSubmissions(), new TagPredicate(resumeTag, 1))) {
                        resumeLabelVisibility = 0;
                    } else {
                        resumeLabelVisibility = 8;
                    }
                    // The container is hidden only when the notch icon visibility is nonzero and
                    // the tag is in season. For example, an icon value of 8 with an in-season tag
                    // gives 8, and an icon value of 0 gives 0.
                    containerVisibility = model.getNotchIconVisibility(position) != 0
                            && model.getTag(position).isInSeason() ? 8 : 0;
                    // config and inSeason outlive this branch. config feeds the tag's formatting
                    // calls, and inSeason chooses the background color.
                    config = model.getConfig();
                    inSeason = model.getTag(position).isInSeason();
                    List limitStatuses = model.tagStatuses;
                    // The loop skips statuses for other tags and statuses for this tag that are
                    // out of season, so found is the first in-season status for this tag. The
                    // banner shows only if limits are enabled and that status reports its limit
                    // reached.
                    if (limitStatuses != null) {
                        Iterator iterator = ((Iterable) limitStatuses).iterator();
                        Object found;
                        TagLimitStatus status;
                        do {
                            if (!iterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = iterator.next();
                            status = (TagLimitStatus) found;
                        } while (status.getTagId() != model.getTag(position).getId().intValue()
                                || status.isTagOutOfSeason());
                        TagLimitStatus inSeasonStatus = (TagLimitStatus) found;
                        Config reachedConfig;
                        GoOutdoorsGameCheckSettings reachedSettings;
                        HarvestLimits reachedLimits;
                        if (inSeasonStatus != null && (reachedConfig = model.getConfig()) != null
                                && (reachedSettings = reachedConfig.getGoOutdoorsGameCheckSettings()) != null
                                && (reachedLimits = reachedSettings.getHarvestLimits()) != null
                                && reachedLimits.isEnabled() && inSeasonStatus.isTagLimitReached()) {
                            seasonReachedVisibility = 0;
                        } else {
                            seasonReachedVisibility = 8;
                        }
                    } else {
                        seasonReachedVisibility = 8;
                    }
                    Config labelConfig = model.getConfig();
                    GoOutdoorsGameCheckSettings labelSettings;
                    StackTag labelStackTag;
                    // With no stack-tag settings the label text is null.
                    if (labelConfig != null
                            && (labelSettings = labelConfig.getGoOutdoorsGameCheckSettings()) != null
                            && (labelStackTag = labelSettings.getStackTag()) != null) {
                        labelFormatted = labelStackTag.getLabelFormatted(model.getTag(position));
                    } else {
                        labelFormatted = null;
                    }
                    notchIconVisibility = model.getNotchIconVisibility(position);
                    LiveData notchFilterData = model.notchFilter;
                    // getValue() is called on model.notchFilter without a null check, so it must
                    // be non-null here. Because && binds tighter than ||, the confirmation number
                    // is hidden when the filter is neither Notched nor All, or when the tag is not
                    // notched. This lives in the 0xe group, so a filter change alone (bit 1) does
                    // not recompute it.
                    if (notchFilterData.getValue() != NotchFilter.Notched && notchFilterData.getValue() != NotchFilter.All
                            || !model.getTag(position).getNotched()) {
                        confirmationNumberVisibility = 8;
                    } else {
                        confirmationNumberVisibility = 0;
                    }
                    List filterStatuses = model.tagStatuses;
                    // All statuses with this tag's id are collected first. With at least one match
                    // and enabled limits, the banner is shown only if every match is out of
                    // season. The first in-season match ends the do-while and exits through break
                    // outOfSeasonCheck with 8. An exhausted iterator exits through break
                    // allOutOfSeason with 0. For example, two out-of-season matches give 0, while
                    // one in-season match gives 8. No matches, or absent or disabled limits, give
                    // 8.
                    outOfSeasonCheck: {
                        if (filterStatuses != null) {
                            ArrayList matchingStatuses = new ArrayList<>();
                            for (Object candidate : (Iterable) filterStatuses) {
                                if (((TagLimitStatus) candidate).getTagId() == model.getTag(position).getId().intValue()) {
                                    matchingStatuses.add(candidate);
                                }
                            }
                            Config matchConfig;
                            GoOutdoorsGameCheckSettings matchSettings;
                            HarvestLimits matchLimits;
                            if (!matchingStatuses.isEmpty() && (matchConfig = model.getConfig()) != null
                                    && (matchSettings = matchConfig.getGoOutdoorsGameCheckSettings()) != null
                                    && (matchLimits = matchSettings.getHarvestLimits()) != null
                                    && matchLimits.isEnabled()) {
                                allOutOfSeason: {
                                    if (!matchingStatuses.isEmpty()) {
                                        Iterator matchIterator = matchingStatuses.iterator();
                                        do {
                                            if (!matchIterator.hasNext()) {
                                                break allOutOfSeason;
                                            }
                                        } while (((TagLimitStatus) matchIterator.next()).isTagOutOfSeason());
                                        outOfSeasonVisibility = 8;
                                        break outOfSeasonCheck;
                                    }
                                }
                                outOfSeasonVisibility = 0;
                            } else {
                                outOfSeasonVisibility = 8;
                            }
                        } else {
                            outOfSeasonVisibility = 8;
                        }
                    }
                    Config displayNumberConfig;
                    GoOutdoorsGameCheckSettings displayNumberSettings;
                    // The display number is shown only when the tag has one and
                    // showTagDisplayNumber is set.
                    if (model.getTag(position).getTagDisplayNumber() != null
                            && (displayNumberConfig = model.getConfig()) != null
                            && (displayNumberSettings = displayNumberConfig.getGoOutdoorsGameCheckSettings()) != null
                            && displayNumberSettings.getShowTagDisplayNumber()) {
                        tagDisplayNumberVisibility = 0;
                    } else {
                        tagDisplayNumberVisibility = 8;
                    }
                    // The season-numbers row is shown only with enabled limits, a status matching
                    // the TagPredicate built with the tag and 2, and a non-null season-numbers
                    // label. Its text was already built above.
                    HarvestTag limitTag = model.getTag(position);
                    Config limitConfig = model.getConfig();
                    if (limitConfig != null) {
                        GoOutdoorsGameCheckSettings limitSettings = limitConfig.getGoOutdoorsGameCheckSettings();
                        if (limitSettings != null) {
                            HarvestLimits limits = limitSettings.getHarvestLimits();
                            if (limits != null && limits.isEnabled()) {
                                List limitTagStatuses = model.tagStatuses;
                                if (limitTagStatuses != null && AppUtils.anyMatch((Collection) limitTagStatuses,
                                        new TagPredicate(limitTag, 2))) {
                                    Config labelLimitsConfig = model.getConfig();
                                    GoOutdoorsGameCheckSettings labelLimitsSettings;
                                    HarvestLimits labelLimits;
                                    String seasonNumbersLabel;
                                    if (labelLimitsConfig != null
                                            && (labelLimitsSettings = labelLimitsConfig.getGoOutdoorsGameCheckSettings())
                                            != null
                                            && (labelLimits = labelLimitsSettings.getHarvestLimits())
                                            != null) {
                                        seasonNumbersLabel = labelLimits.getSeasonNumbersLabel();
                                    } else {
                                        seasonNumbersLabel = null;
                                    }
                                    if (seasonNumbersLabel != null) {
                                        seasonNumbersVisibility = 0;
                                    } else {
                                        seasonNumbersVisibility = 8;
                                    }
                                } else {
                                    seasonNumbersVisibility = 8;
                                }
                            } else {
                                seasonNumbersVisibility = 8;
                            }
                        } else {
                            seasonNumbersVisibility = 8;
                        }
                    } else {
                        seasonNumbersVisibility = 8;
                    }
                    // tag is kept for the text fields read after this branch. Only two status
                    // texts exist: expired, or otherwise not in season. The row itself is shown
                    // only when the tag is out of season.
                    tag = model.getTag(position);
                    if (model.getTag(position).isTagExpired()) {
                        seasonStatusText = "Tag Expired";
                    } else {
                        seasonStatusText = "Tag Not In Season.";
                    }
                    // The suspended marker follows isSuspended_2() on the current tag.
                    if (model.getTag(position).isSuspended_2()) {
                        suspendedVisibility = 0;
                    } else {
                        suspendedVisibility = 8;
                    }
                    Config runOutConfig = model.getConfig();
                    if (runOutConfig != null) {
                        GoOutdoorsGameCheckSettings runOutSettings = runOutConfig.getGoOutdoorsGameCheckSettings();
                        if (runOutSettings != null) {
                            StackTag runOutStackTag = runOutSettings.getStackTag();
                            if (runOutStackTag != null) {
                                HarvestTag runOutTag = model.getTag(position);
                                // stackRanOut is 1 only when showAllNotchedTags is set, the
                                // no-available label is non-empty, the tag is stacked and its
                                // stack has run out. length() is called on that label, so it must
                                // be non-null. stackRanOut chooses the text colors of two views.
                                if (runOutStackTag.getShowAllNotchedTags()
                                        && runOutStackTag.getStackNoAvailableLabel().length() > 0
                                        && (runOutTag.isStacked(model.getConfig()) && runOutTag.hasStackRanOut())) {
                                    stackRanOut = 1;
                                } else {
                                    stackRanOut = 0;
                                }
                            } else {
                                stackRanOut = 0;
                            }
                        } else {
                            stackRanOut = 0;
                        }
                    } else {
                        stackRanOut = 0;
                    }
                    HarvestTag noAvailableTag = model.getTag(position);
                    Config noAvailableLimitsConfig = model.getConfig();
                    GoOutdoorsGameCheckSettings noAvailableLimitsSettings;
                    HarvestLimits noAvailableLimits;
                    List noAvailableStatuses;
                    Config noAvailableConfig;
                    GoOutdoorsGameCheckSettings noAvailableSettings;
                    StackTag noAvailableStackTag;
                    // This uses the same limits-failure gate as the stack label, with the
                    // TagPredicate built with the tag and 3. It then needs stack-tag settings, a
                    // stacked tag, a non-empty no-available label and a stack that has run out.
                    if ((noAvailableLimitsConfig == null
                            || (noAvailableLimitsSettings = noAvailableLimitsConfig.getGoOutdoorsGameCheckSettings()) == null
                            || (noAvailableLimits = noAvailableLimitsSettings.getHarvestLimits()) == null
                            || !noAvailableLimits.isEnabled() || (noAvailableStatuses = model.tagStatuses) == null
                            || !AppUtils.anyMatch((Collection) noAvailableStatuses, new TagPredicate(noAvailableTag, 3)))
                            && (noAvailableConfig = model.getConfig()) != null
                            && (noAvailableSettings = noAvailableConfig.getGoOutdoorsGameCheckSettings()) != null
                            && (noAvailableStackTag = noAvailableSettings.getStackTag()) != null
                            && noAvailableTag.isStacked(model.getConfig())
                            && noAvailableStackTag.getStackNoAvailableLabel().length() > 0
                            && noAvailableTag.hasStackRanOut()) {
                        stackNoAvailableVisibility = 0;
                    } else {
                        stackNoAvailableVisibility = 8;
                    }
                    HarvestTag huntTag = model.getTag(position);
                    String areaName = huntTag.getHuntAreaName();
                    String displayId;
                    // With a display id of "12" and an area of "North", the text is "Hunt #12,
                    // North". With only the area it is "North", with only the id it is "Hunt #12",
                    // and with neither it is "".
                    if (areaName != null && !StringsKt.isBlank(areaName)
                            && (displayId = huntTag.getEventDisplayID()) != null && !StringsKt.isBlank(displayId)) {
                        huntText = "Hunt #" + huntTag.getEventDisplayID() + ", " + huntTag.getHuntAreaName();
                    } else {
                        String onlyAreaName = huntTag.getHuntAreaName();
                        if (onlyAreaName != null && !StringsKt.isBlank(onlyAreaName)) {
                            huntText = String.valueOf(huntTag.getHuntAreaName());
                        } else {
                            String onlyDisplayId = huntTag.getEventDisplayID();
                            huntText = onlyDisplayId != null && !StringsKt.isBlank(onlyDisplayId)
                                    ? "Hunt #" + huntTag.getEventDisplayID() : "";
                        }
                    }
                } else {
                    // With a null model, tag and config are null, so every text derived after this
                    // is null. seasonReachedVisibility 0 then makes limitReached 1.
                    huntText = null;
                    tag = null;
                    config = null;
                    seasonNumbersText = null;
                    labelFormatted = null;
                    seasonStatusText = null;
                    stackRanOut = 0;
                    stackNoAvailableVisibility = 0;
                    tagUnavailable = 0;
                    licenseDescriptionVisibility = 0;
                    huntVisibility = 0;
                    notNotched = false;
                    inSeason = false;
                    seasonStatusVisibility = 0;
                    startDateVisibility = 0;
                    resumeLabelVisibility = 0;
                    seasonReachedVisibility = 0;
                    notchIconVisibility = 0;
                    containerVisibility = 0;
                    stackLabelVisibility = 0;
                    confirmationNumberVisibility = 0;
                    outOfSeasonVisibility = 0;
                    tagDisplayNumberVisibility = 0;
                    seasonNumbersVisibility = 0;
                    suspendedVisibility = 0;
                }
                if (dirtyTag != 0L) {
                    // These bits are ORed only into the local copy; dirtyFlags was already
                    // cleared, so they never persist. Of the bits set this way, later code reads
                    // only 0x4000 and 0x100000, and none of them overlap the 0xf masks.
                    dirty |= tagUnavailable != 0 ? 32L : 16L;
                }
                if ((dirty & 0xeL) != 0L) {
                    dirty |= notNotched ? 524288L : 262144L;
                }
                if ((dirty & 0xeL) != 0L) {
                    dirty |= inSeason ? 128L : 64L;
                }
                if ((dirty & 0xeL) != 0L) {
                    dirty |= stackRanOut != 0 ? 8519680L : 4259840L;
                }
                // Chooses the first of two color resources when tagUnavailable is 1 and the second
                // otherwise. The stack-no-available, stack-label and season-numbers colors below
                // pick from the same pair.
                expireDateColor = ViewDataBinding.getColorFromResource(expireDateView,
                        tagUnavailable != 0 ? 2131100704 : 2131100722);
                notchedDateVisibility = notNotched ? 8 : 0;
                // The background takes one of two further color resources depending on inSeason. A
                // null model leaves inSeason false.
                backgroundColor = ViewDataBinding.getColorFromResource(tagLayout, inSeason ? 2131099684 : 2131100732);
                // limitReached mirrors whether the season-reached banner is shown. It sets 0x8000
                // or 0x4000 and later forces the season-numbers highlight.
                if (seasonReachedVisibility == 0) {
                    limitReached = 1;
                } else {
                    limitReached = 0;
                }
                if (stackRanOut != 0) {
                    stackNoAvailableColor = ViewDataBinding.getColorFromResource(stackNoAvailableView, 2131100704);
                } else {
                    stackNoAvailableColor = ViewDataBinding.getColorFromResource(stackNoAvailableView, 2131100722);
                }
                TextView colorView;
                int colorRes;
                if (stackRanOut != 0) {
                    colorView = labelView;
                    colorRes = 2131100704;
                } else {
                    colorView = labelView;
                    colorRes = 2131100722;
                }
                stackLabelColor = ViewDataBinding.getColorFromResource(colorView, colorRes);
                if ((dirty & 0xeL) != 0L) {
                    if (limitReached != 0) {
                        dirty |= 0x8000L;
                    } else {
                        dirty |= 0x4000L;
                    }
                }
                // The tag's formatters that take config receive the config read above. A null tag
                // gives null for every one of these texts.
                if (tag != null) {
                    startDateFormatted = tag.getStartDateFormatted();
                    confirmationNumberFormatted = tag.getConfirmationNumberFormatted(config);
                    notchedDateFormatted = tag.getNotchedDateFormatted(config);
                    theTagNumber = tag.getTheTagNumber();
                    licenseDescriptionAttribute = tag.getLicenseDescriptionAttribute();
                    expireDateFormatted = tag.getExpireDateFormatted();
                    theTagDisplayNumber = tag.getTheTagDisplayNumber();
                    speciesName = tag.getSpeciesName(config);
                } else {
                    startDateFormatted = null;
                    speciesName = null;
                    confirmationNumberFormatted = null;
                    notchedDateFormatted = null;
                    theTagNumber = null;
                    licenseDescriptionAttribute = null;
                    expireDateFormatted = null;
                    theTagDisplayNumber = null;
                }
                // The resume label and color are recomputed only for bits 4 or 8. The default
                // labelColor of 0 is ARGB 0, which is fully transparent text when there are no
                // resume settings.
                if ((dirty & 0xcL) != 0L) {
                    GoOutdoorsGameCheckSettings goOutdoorsGameCheckSettings;
                    if (config != null) {
                        goOutdoorsGameCheckSettings = config.getGoOutdoorsGameCheckSettings();
                    } else {
                        goOutdoorsGameCheckSettings = null;
                    }
                    ResumeSettings resumeSettings;
                    if (goOutdoorsGameCheckSettings != null) {
                        resumeSettings = goOutdoorsGameCheckSettings.getResumeSettings();
                    } else {
                        resumeSettings = null;
                    }
                    if (resumeSettings != null) {
                        resumeLabel = resumeSettings.getResumeLabel();
                        labelColor = resumeSettings.getLabelColor();
                    } else {
                        resumeLabel = null;
                        labelColor = 0;
                    }
                } else {
                    resumeLabel = null;
                    labelColor = 0;
                }
            } else {
                // This is reached when only bit 1 is dirty. These defaults are never applied,
                // because the 0xc and 0xe apply blocks check bits that are not set.
                startDateFormatted = null;
                speciesName = null;
                seasonNumbersText = null;
                labelFormatted = null;
                huntText = null;
                seasonStatusText = null;
                confirmationNumberFormatted = null;
                notchedDateFormatted = null;
                theTagNumber = null;
                licenseDescriptionAttribute = null;
                expireDateFormatted = null;
                theTagDisplayNumber = null;
                resumeLabel = null;
                stackNoAvailableColor = 0;
                stackLabelColor = 0;
                labelColor = 0;
                expireDateColor = 0;
                notchedDateVisibility = 0;
                licenseDescriptionVisibility = 0;
                huntVisibility = 0;
                backgroundColor = 0;
                limitReached = 0;
                seasonStatusVisibility = 0;
                startDateVisibility = 0;
                resumeLabelVisibility = 0;
                seasonReachedVisibility = 0;
                notchIconVisibility = 0;
                containerVisibility = 0;
                stackLabelVisibility = 0;
                confirmationNumberVisibility = 0;
                outOfSeasonVisibility = 0;
                tagDisplayNumberVisibility = 0;
                stackNoAvailableVisibility = 0;
                seasonNumbersVisibility = 0;
                suspendedVisibility = 0;
            }
            // configFlags holds bits 4 and 8, the config-only group that does not depend on
            // position.
            long configFlags = dirty & 0xcL;
            if (configFlags != 0L) {
                Boolean showTagNumber;
                if (model != null) {
                    Config tagNumberConfig = model.getConfig();
                    GoOutdoorsGameCheckSettings tagNumberSettings;
                    if (tagNumberConfig != null
                            && (tagNumberSettings = tagNumberConfig.getGoOutdoorsGameCheckSettings()) != null) {
                        // showTagNumber stays null whenever config or settings are absent.
                        showTagNumber = tagNumberSettings.getShowTagNumber();
                    } else {
                        showTagNumber = null;
                    }
                    Config stackedConfig = model.getConfig();
                    GoOutdoorsGameCheckSettings stackedSettings;
                    StackTag stackedTag;
                    // The stacked layout is shown only when the stack-tag settings exist and their
                    // show-stacked-label flag is set.
                    if (stackedConfig != null
                            && (stackedSettings = stackedConfig.getGoOutdoorsGameCheckSettings()) != null
                            && (stackedTag = stackedSettings.getStackTag()) != null
                            && stackedTag.getShowStackedLabel()) {
                        stackedLayoutVisibility = 0;
                    } else {
                        stackedLayoutVisibility = 8;
                    }
                    Config noAvailableConfig = model.getConfig();
                    GoOutdoorsGameCheckSettings noAvailableSettings;
                    StackTag noAvailableStackTag;
                    // The label is assigned inside the condition. Any null step, or a null label,
                    // falls back to "".
                    if (noAvailableConfig == null
                            || (noAvailableSettings = noAvailableConfig.getGoOutdoorsGameCheckSettings()) == null
                            || (noAvailableStackTag = noAvailableSettings.getStackTag()) == null
                            || (stackNoAvailableLabel = noAvailableStackTag.getStackNoAvailableLabel()) == null) {
                        stackNoAvailableLabel = "";
                    }
                    Config outOfSeasonConfig = model.getConfig();
                    GoOutdoorsGameCheckSettings outOfSeasonSettings;
                    HarvestLimits outOfSeasonLimits;
                    if (outOfSeasonConfig == null
                            || (outOfSeasonSettings = outOfSeasonConfig.getGoOutdoorsGameCheckSettings()) == null
                            || (outOfSeasonLimits = outOfSeasonSettings.getHarvestLimits()) == null
                            || (outOfSeasonLabel = outOfSeasonLimits.getOutOfSeasonLabel()) == null) {
                        outOfSeasonLabel = "";
                    }
                    Config reachedConfig = model.getConfig();
                    // A null at any level, or a null label, yields "" rather than null.
                    if (reachedConfig != null) {
                        GoOutdoorsGameCheckSettings reachedSettings = reachedConfig.getGoOutdoorsGameCheckSettings();
                        if (reachedSettings != null) {
                            HarvestLimits reachedLimits = reachedSettings.getHarvestLimits();
                            if (reachedLimits != null) {
                                seasonReachedLabel = reachedLimits.getSeasonReachedLabel();
                                if (seasonReachedLabel == null) {
                                    seasonReachedLabel = "";
                                }
                            } else {
                                seasonReachedLabel = "";
                            }
                        } else {
                            seasonReachedLabel = "";
                        }
                    } else {
                        seasonReachedLabel = "";
                    }
                } else {
                    showTagNumber = null;
                    stackNoAvailableLabel = null;
                    outOfSeasonLabel = null;
                    seasonReachedLabel = null;
                    stackedLayoutVisibility = 0;
                }
                // safeUnbox turns null into false, so the tag number is hidden unless
                // showTagNumber is explicitly true.
                boolean hideTagNumber = !ViewDataBinding.safeUnbox(showTagNumber);
                if (configFlags != 0L) {
                    dirty |= hideTagNumber ? 512L : 256L;
                }
                tagNumberVisibility = hideTagNumber ? 8 : 0;
            } else {
                stackNoAvailableLabel = null;
                outOfSeasonLabel = null;
                seasonReachedLabel = null;
                tagNumberVisibility = 0;
                stackedLayoutVisibility = 0;
            }
            // Bits 1, 4 and 8 enter this block, so a LiveData change, a full invalidate, or bit 4
            // each re-register the current filter LiveData.
            long notchFilterFlags = dirty & 0xdL;
            if (notchFilterFlags != 0L) {
                LiveData notchFilter;
                if (model != null) {
                    notchFilter = model.notchFilter;
                } else {
                    notchFilter = null;
                }
                // Registration uses slot 0, which onFieldChange recognizes. A null model passes
                // null.
                updateLiveDataRegistration(0, notchFilter);
                // notchedFilterSelected is 1 only when the value equals Notched. A null LiveData
                // or a null value gives 0.
                if ((notchFilter != null ? (NotchFilter) notchFilter.getValue() : null) == NotchFilter.Notched) {
                    notchedFilterSelected = 1;
                } else {
                    notchedFilterSelected = 0;
                }
                if (notchFilterFlags != 0L) {
                    if (notchedFilterSelected != 0) {
                        dirty |= 0x200000L;
                    } else {
                        dirty |= 0x100000L;
                    }
                }
            } else {
                notchedFilterSelected = 0;
            }
        } else {
            stackNoAvailableLabel = null;
            resumeLabel = null;
            seasonReachedLabel = null;
            outOfSeasonLabel = null;
            speciesName = null;
            startDateFormatted = null;
            labelFormatted = null;
            seasonNumbersText = null;
            huntText = null;
            seasonStatusText = null;
            confirmationNumberFormatted = null;
            notchedDateFormatted = null;
            theTagNumber = null;
            licenseDescriptionAttribute = null;
            expireDateFormatted = null;
            theTagDisplayNumber = null;
            notchedFilterSelected = 0;
            stackedLayoutVisibility = 0;
            labelColor = 0;
            outOfSeasonVisibility = 0;
            stackNoAvailableVisibility = 0;
            tagNumberVisibility = 0;
            seasonReachedVisibility = 0;
            limitReached = 0;
            notchedDateVisibility = 0;
            backgroundColor = 0;
            startDateVisibility = 0;
            seasonStatusVisibility = 0;
            licenseDescriptionVisibility = 0;
            huntVisibility = 0;
            expireDateColor = 0;
            containerVisibility = 0;
            notchIconVisibility = 0;
            stackLabelColor = 0;
            stackLabelVisibility = 0;
            stackNoAvailableColor = 0;
            seasonNumbersVisibility = 0;
            resumeLabelVisibility = 0;
            confirmationNumberVisibility = 0;
            tagDisplayNumberVisibility = 0;
            suspendedVisibility = 0;
        }
        boolean hideExpireDate;
        boolean dueDateHidden;
        // 0x100000 is set just above only when the filter is not Notched, so the due-date setting
        // is read only in that case. safeUnbox turns a missing setting into false, which makes
        // dueDateHidden true.
        if ((dirty & 0x100000L) != 0L) {
            if (model != null) {
                Config dueDateConfig = model.getConfig();
                if (dueDateConfig != null) {
                    GoOutdoorsGameCheckSettings dueDateSettings = dueDateConfig.getGoOutdoorsGameCheckSettings();
                    if (dueDateSettings != null) {
                        showDueDate = dueDateSettings.getShowDueDate();
                    }
                }
            }
            boolean dueDateShown = ViewDataBinding.safeUnbox(showDueDate);
            // hideExpireDate starts true and is replaced only when the filter is not Notched.
            // Under Notched the expire date is hidden; under any other filter it shows only if
            // showDueDate is true. For example, All with showDueDate true gives 0.
            hideExpireDate = true;
            dueDateHidden = !dueDateShown;
        } else {
            hideExpireDate = true;
            dueDateHidden = false;
        }
        int seasonNumbersHighlighted;
        // 0x4000 means the limit was not reached. In that case the season numbers are highlighted
        // when the no-available banner is visible.
        if ((dirty & 0x4000L) != 0L && stackNoAvailableVisibility == 0) {
            seasonNumbersHighlighted = 1;
        } else {
            seasonNumbersHighlighted = 0;
        }
        long tagFlags = dirty & 0xeL;
        int seasonNumbersColor;
        if (tagFlags != 0L) {
            // A reached limit also highlights them. For example, a reached limit with no banner
            // still picks the first color resource.
            if (limitReached != 0) {
                seasonNumbersHighlighted = 1;
            }
            if (tagFlags != 0L) {
                dirty |= seasonNumbersHighlighted != 0 ? 2048L : 1024L;
            }
            if (seasonNumbersHighlighted != 0) {
                seasonNumbersColor = ViewDataBinding.getColorFromResource(seasonNumbersView, 2131100704);
            } else {
                seasonNumbersColor = ViewDataBinding.getColorFromResource(seasonNumbersView, 2131100722);
            }
        } else {
            seasonNumbersColor = 0;
        }
        long expireFlags = dirty & 0xdL;
        int expireDateVisibility;
        if (expireFlags != 0L) {
            // A selected Notched filter keeps hideExpireDate at true.
            if (notchedFilterSelected == 0) {
                hideExpireDate = dueDateHidden;
            }
            if (expireFlags != 0L) {
                dirty |= hideExpireDate ? 8192L : 4096L;
            }
            expireDateVisibility = hideExpireDate ? 8 : 0;
        } else {
            expireDateVisibility = 0;
        }
        // This applies the config-only group: the three banner labels, the tag-number and
        // stacked-layout visibility, and the resume label's text and color.
        if ((dirty & 0xcL) != 0L) {
            TextViewBindingAdapter.setText(outOfSeasonView, outOfSeasonLabel);
            TextViewBindingAdapter.setText(seasonReachedView, seasonReachedLabel);
            TextViewBindingAdapter.setText(stackNoAvailableView, stackNoAvailableLabel);
            tagNumberView.setVisibility(tagNumberVisibility);
            stackedLayout.setVisibility(stackedLayoutVisibility);
            resumeLabelView.setTextColor(labelColor);
            TextViewBindingAdapter.setText(resumeLabelView, resumeLabel);
        }
        // This applies the tag group. Each value was computed in this same pass, because 0xe also
        // gated their computation.
        if ((0xeL & dirty) != 0L) {
            outOfSeasonView.setVisibility(outOfSeasonVisibility);
            seasonReachedView.setVisibility(seasonReachedVisibility);
            seasonNumbersView.setTextColor(seasonNumbersColor);
            TextViewBindingAdapter.setText(seasonNumbersView, seasonNumbersText);
            seasonNumbersView.setVisibility(seasonNumbersVisibility);
            stackNoAvailableView.setVisibility(stackNoAvailableVisibility);
            stackNoAvailableView.setTextColor(stackNoAvailableColor);
            TextViewBindingAdapter.setText(labelView, labelFormatted);
            labelView.setVisibility(stackLabelVisibility);
            labelView.setTextColor(stackLabelColor);
            suspendedView.setVisibility(suspendedVisibility);
            notchedCountView.setVisibility(notchIconVisibility);
            container.setVisibility(containerVisibility);
            TextViewBindingAdapter.setText(expireDateView, expireDateFormatted);
            expireDateView.setTextColor(expireDateColor);
            TextViewBindingAdapter.setText(huntView, huntText);
            huntView.setVisibility(huntVisibility);
            TextViewBindingAdapter.setText(licenseDescriptionView, licenseDescriptionAttribute);
            licenseDescriptionView.setVisibility(licenseDescriptionVisibility);
            TextViewBindingAdapter.setText(seasonStatusView, seasonStatusText);
            seasonStatusView.setVisibility(seasonStatusVisibility);
            TextViewBindingAdapter.setText(startDateView, startDateFormatted);
            startDateView.setVisibility(startDateVisibility);
            TextViewBindingAdapter.setText(tagDisplayNumberView, theTagDisplayNumber);
            tagDisplayNumberView.setVisibility(tagDisplayNumberVisibility);
            TextViewBindingAdapter.setText(tagNumberView, theTagNumber);
            // A new ColorDrawable is built on every pass of this group, replacing the previous
            // background.
            tagLayout.setBackground(new ColorDrawable(backgroundColor));
            TextViewBindingAdapter.setText(confirmationNumber, confirmationNumberFormatted);
            confirmationNumber.setVisibility(confirmationNumberVisibility);
            resumeLabelView.setVisibility(resumeLabelVisibility);
            // this.speciesName is the view field, while the bare speciesName is the local text
            // computed above.
            TextViewBindingAdapter.setText(this.speciesName, speciesName);
            TextViewBindingAdapter.setText(notchedDate, notchedDateFormatted);
            notchedDate.setVisibility(notchedDateVisibility);
        }
        // Expire-date visibility is applied on its own under 0xd, so a filter change alone (bit 1)
        // updates it without touching the tag group.
        if ((dirty & 0xdL) != 0L) {
            expireDateView.setVisibility(expireDateVisibility);
        }
    }
}
