/*
 * Holds numbered puzzle entries as strings for multiple selection. Entries come either from a
 * generated number range or from a given list, with some, all or none preselected. selectPuzzles
 * walks the selected positions in stored order and returns their entries.
 */
package com.zalletia.ehomework.adapter;

import android.content.Context;

import java.util.ArrayList;

public class PuzzleMultiSelectAdapter extends MultiSelectStatusAdapter<String> {

    public PuzzleMultiSelectAdapter(Context context, ArrayList<String> puzzleList, int begin, int end) {
        super(context);
        // Every integer from begin to end inclusive becomes an entry; for example, begin 3 and end
        // 5 give "3", "4" and "5". If end is below begin, nothing is added or selected.
        ArrayList<String> puzzles = new ArrayList<>();
        for(int i = begin; i <= end; i++) {
            puzzles.add(String.valueOf(i));
        }
        if(puzzles.size() > 0) {
            addItems(puzzles);
            for (int i = 0; i < puzzleList.size(); i++) {
                String startnum = puzzleList.get(i);
                // Each given number is preselected by its index in the generated range; for
                // example, "4" in the range 3 to 5 selects position 1.
                int pos = puzzles.indexOf(startnum);
                addSelectPosition(pos);
            }
            notifyDataSetChanged();
        }
    }

    public PuzzleMultiSelectAdapter(Context context, ArrayList<String> puzzleList) {
        super(context);
        if(puzzleList != null && puzzleList.size() > 0 ) {
            addItems(puzzleList);
            for(int i = 0; i < puzzleList.size(); i++) {
                String startnum = puzzleList.get(i);
                addSelectPosition(i);
            }
            notifyDataSetChanged();
        }
    }

    public void setPuzzleAndSelectAll(ArrayList<String> puzzleList) {
        if(puzzleList != null && puzzleList.size() > 0 ) {
            // Every entry is added and then selected by its index, so all of them start selected.
            addItems(puzzleList);
            for(int i = 0; i < puzzleList.size(); i++) {
                String startnum = puzzleList.get(i);
                addSelectPosition(i);
            }
            notifyDataSetChanged();
        }
    }

    public void setPuzzle(ArrayList<String> puzzleList) {
        if(puzzleList != null && puzzleList.size() > 0 ) {
            addItems(puzzleList);
            notifyDataSetChanged();
        }
    }

    @Override
    public String getItemTitle(int position) {
        // Puts a fixed label and a space before the stored entry; for example, entry "4" reads as
        // the label followed by 4.
        return "题目 " + mDataList.get(position);
    }

    public ArrayList<String> selectPuzzles() {
        ArrayList<String> puzzleList = new ArrayList<>();
        for (int i = 0; i < getMultiSelectPositions().size(); i++) {
            int pos = getMultiSelectPositions().get(i);
            puzzleList.add(mDataList.get(pos));
        }
        return puzzleList;
    }
}
