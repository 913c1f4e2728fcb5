// Stand-in for com.glong.reader.TurnStatus (glong Reader library): the result of a page turn or chapter
// jump of ReaderView.ReaderManager. LOAD_SUCCESS: the asked page is shown; LOADING: its chapter is still
// being fetched (it shows when it arrives); LOAD_FAILURE: no such chapter, or nothing to show;
// NO_PREV_PAGE / NO_NEXT_PAGE: first page of the first chapter / last page of the last chapter.
package com.glong.reader;

public enum TurnStatus {
    LOAD_SUCCESS,
    LOADING,
    LOAD_FAILURE,
    NO_PREV_PAGE,
    NO_NEXT_PAGE
}
