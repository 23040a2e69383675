/*
 * Runs a text search over the whole document open in the viewer fragment and gives each hit a
 * short snippet of surrounding text. invokeSuspend trims the query, makes one PageSearch per page
 * with the fragment's PdfiumSDK, and flattens each page's matches into SearchMatch objects in page
 * order. It then reads a window of page text around every match. The body has no suspension point,
 * so it runs to the end in one step. create and invoke follow the suspend-lambda contract, and
 * every invocation builds a new instance carrying the same fragment and query.
 */
package app.ui2;

import com.talderix.pdfium.PdfiumSDK;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;

import app.search.PageSearch;
import app.search.SearchMatch;
import app.search.SearchResults;
import app.search.TextMatch;
import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class SearchPagesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $query;
    public final PdfViewerFragment this$0;

    public SearchPagesCoroutine(PdfViewerFragment pdfViewerFragment, String query, Continuation continuation) {
        super(2, continuation);
        this.this$0 = pdfViewerFragment;
        this.$query = query;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SearchPagesCoroutine(this.this$0, this.$query, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchPagesCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String snippet;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PdfiumSDK pdfiumSDK = this.this$0.pdfiumSdk;
        SearchResults searchResults = null;
        // With no SDK the result stays null, which callers see differently from the empty
        // SearchResults returned for a blank query.
        if (pdfiumSDK != null) {
            String str = this.$query;
            String query = str != null ? StringsKt.trim((CharSequence) str).toString() : null;
            // A null or all-whitespace query trims to nothing and yields an empty SearchResults
            // without reading any page.
            if (query == null || query.length() == 0) {
                searchResults = new SearchResults();
            } else {
                ArrayList pageSearches = new ArrayList();
                int pageCount = pdfiumSDK.nativeGetPageCount(pdfiumSDK.documentPointer);
                for (int page = 0; page < pageCount; page++) {
                    // All PageSearch objects are built before any match is read, so results come
                    // out grouped and ordered by page index 0 to pageCount minus 1.
                    pageSearches.add(new PageSearch(page, query, pdfiumSDK));
                }
                SearchResults results = new SearchResults();
                ArrayList allResults = new ArrayList();
                Iterator it = pageSearches.iterator();
                while (it.hasNext()) {
                    PageSearch pageSearch = (PageSearch) it.next();
                    ArrayList matches = pageSearch.matches;
                    // Sized to the page's match count. Each match keeps its position and rects,
                    // takes the trimmed query as its term and starts with a null snippet.
                    ArrayList pageResults = new ArrayList(CollectionsKt.collectionSizeOrDefault(matches, 10));
                    Iterator it2 = matches.iterator();
                    while (it2.hasNext()) {
                        TextMatch textMatch = (TextMatch) it2.next();
                        pageResults.add(new SearchMatch(pageSearch.pageIndex, textMatch.position, textMatch.rects, query, null));
                    }
                    CollectionsKt.addAll(allResults, pageResults);
                }
                results.items = allResults;
                // Read the page text around each match, starting 30 characters before it, as its snippet
                Iterator it3 = allResults.iterator();
                while (it3.hasNext()) {
                    SearchMatch searchResult = (SearchMatch) it3.next();
                    // Example: a term of length 4 at position 100 gives start 70 and charCount 64,
                    // so characters 70 to 133 are read. At position 10 the start clamps to 0, the
                    // window becomes 0 to 63, and the match is no longer centred.
                    int start = searchResult.position - 30;
                    if (start < 0) {
                        start = 0;
                    }
                    int pageIndex = searchResult.pageIndex;
                    int length = searchResult.term.length();
                    int charCount = length + 60;
                    try {
                        // A cached text page pointer for this index is reused when valid,
                        // otherwise the page is loaded. If still invalid, the snippet stays null.
                        Long textPage = (Long) pdfiumSDK.textPagePointers.get(Integer.valueOf(pageIndex));
                        if (!PdfiumSDK.isValidPointer(textPage)) {
                            textPage = pdfiumSDK.loadTextPage(pageIndex);
                        }
                        if (!PdfiumSDK.isValidPointer(textPage)) {
                            snippet = null;
                        } else {
                            // The buffer has one slot more than the charCount requested.
                            short[] chars = new short[length + 61];
                            int charsRead = textPage != null ? pdfiumSDK.nativeTextGetText(textPage.longValue(), start, charCount, chars) : 0;
                            // Only charsRead minus one units become text, so a read of 0 or 1
                            // gives no snippet. For example, 64 units read give 63 characters in
                            // 126 bytes.
                            if (charsRead > 1) {
                                byte[] bytes = new byte[(charsRead - 1) * 2];
                                ByteBuffer buffer = ByteBuffer.wrap(bytes);
                                // Units are written little-endian, so Charsets.UTF_16LE has to
                                // decode that byte order.
                                buffer.order(ByteOrder.LITTLE_ENDIAN);
                                for (int i = 0; i < charsRead - 1; i++) {
                                    buffer.putShort(chars[i]);
                                }
                                snippet = new String(bytes, Charsets.UTF_16LE);
                            } else {
                                snippet = null;
                            }
                        }
                    } catch (Exception unused) {
                        snippet = null;
                    }
                    // Newlines are dropped rather than replaced with spaces, so text split across
                    // lines joins up. The result is then trimmed at both ends.
                    searchResult.snippet = snippet != null ? StringsKt.trim(StringsKt.replace(snippet, "\n", "", false)).toString() : null;
                }
                searchResults = results;
            }
        }
        return searchResults;
    }
}
