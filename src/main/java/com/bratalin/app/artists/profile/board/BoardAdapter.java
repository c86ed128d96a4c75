/*
 * Shows boards grouped by section in a RecyclerView, using three row kinds: section headers, board
 * cards listing their lists, and rows that open a dialog to add a board. setData(List) flattens
 * the raw boards into that row list. getItemViewType, onCreateViewHolder and onBindViewHolder read
 * the same isAddBoard and isSection flags, in the same order, to pick the layout and the holder.
 * Creating a board or a list, or saving the profile to a list, calls ServerApi when the network is
 * up. Otherwise it queues the same request as a URL in QueueApiManager and shows a toast.
 */
package com.bratalin.app.artists.profile.board;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bratalin.app.R;
import com.bratalin.app.db.DataRepository;
import com.bratalin.app.db.RequestConfig;
import com.bratalin.app.db.entity.ApiEntity;
import com.bratalin.app.db.entity.Board;
import com.bratalin.app.db.entity.BoardListItem;
import com.bratalin.app.db.entity.SectionItem;
import com.bratalin.app.db.manager.QueueApiManager;
import com.bratalin.app.server.ServerApi;
import com.bratalin.app.tools.Constants;
import com.bratalin.app.tools.DialogManager;
import com.bratalin.app.tools.SharedPreferenceManager;
import com.bratalin.app.tools.Tools;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

public class BoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String TAG = "ImageRecyclerAdapter";
    private Context context;
    /**
     * Flattened rows currently shown; getItemViewType and onBindViewHolder index into it directly.
     */
    private List<Board> mData;
    private int lastType = 1;
    private final Gson gson;
    private int position;
    /**
     * Sent as profile_id when the profile is saved to a list.
     */
    private final String profileId;
    /**
     * Called with a null view once a save-to-list request has been answered or queued.
     */
    private final View.OnClickListener onclick;
    /**
     * Ungrouped boards last passed to setData(List); a newly created board is appended here, and
     * the whole list is grouped again.
     */
    private List<Board> original;

    /**
     * The given list is shown as it is, without section grouping, until setData(List) is called.
     */
    public BoardAdapter(Context context, ArrayList<Board> boardItems, String profileId, View.OnClickListener onclick) {
        this.context = context;
        this.mData = boardItems;
        this.gson = new Gson();
        this.profileId = profileId;
        this.onclick = onclick;
    }

   /**
    * Swaps in a list that is already flattened and redraws only the row at position. Rows changed
    * elsewhere are not refreshed, and original is left as it was.
    */
   public void setData(List<Board> boardItems, int position) {
        this.mData = boardItems;
        notifyItemChanged(position);
    }

    public List<Board> getData() {
        return mData;
    }

    /**
     * Linear scan for a section id that skips null entries; setData uses it so each section is
     * kept only once.
     */
    public static boolean containSection(List<SectionItem> list, String id) {
        for (SectionItem object : list) {
            if (object != null && object.id.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds mData from raw boards. Sections are collected in order of first appearance. Each
     * section then adds a Board built from its SectionItem, its boards in input order, and a Board
     * built from its id alone. E.g. boards b1(A), b2(B), b3(A) give seven rows:
     * A-from-SectionItem, b1, b3, A-from-id, B-from-SectionItem, b2, B-from-id.
     */
    public void setData(List<Board> boardItems) {
        // The caller's list itself is kept, not a copy, so boards appended later in the
        // create-board callback also land in that list.
        original = boardItems;

        List<SectionItem> sectionItemList = new ArrayList<>();
        for (Board board: boardItems) {
            if (!containSection(sectionItemList, board.getSectionId())) {
                SectionItem item = new SectionItem(board.getSectionId(), board.getSectionTitle());
                sectionItemList.add(item);
            }
        }

        mData = new ArrayList<>();
        for (SectionItem sectionItem: sectionItemList) {
            Board b = new Board(sectionItem);
            mData.add(b);

            mData.addAll(filterBySectionId(boardItems, sectionItem));
            mData.add(new Board(sectionItem.id));
        }


        // The old mData is replaced wholesale, so the whole set must be redrawn.
        this.notifyDataSetChanged();
    }

    /**
     * Keeps, in their input order, the boards whose section id equals the section's.
     */
    private List<Board> filterBySectionId(List<Board> boardItems, SectionItem sectionItem) {
        List<Board> returnItems = new ArrayList<>();
        for (Board board: boardItems) {
            if (board.getSectionId().equals(sectionItem.id)) {
                returnItems.add(board);
            }
        }
        return returnItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View sectionItem;
        RecyclerView.ViewHolder holder;
        if (viewType == -1) {
            sectionItem =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.add_to_board, parent, false);
            holder = new AddToBoard(sectionItem);
        } else if(viewType == 1) {
            sectionItem =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.section_board_view, parent, false);
            holder = new DateViewHolder(sectionItem);
        } else {
            sectionItem =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.board_view, parent, false);
            holder = new ViewHolder(sectionItem);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The branch is chosen by the same flag order as getItemViewType, so each cast below
        // matches the holder that onCreateViewHolder built for this row.
        final Board board = mData.get(position);

        new SharedPreferenceManager(context);

        if (board.isAddBoard) {
            final AddToBoard f = (AddToBoard) holder;
            f.addNewBoard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A read-only board gets only an info dialog and no title prompt.
                    if (!board.isEditable()) {
                        DialogManager.showInfoDialog(context, context.getString(R.string.private_board));
                        return;
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    final EditText input = new EditText(context);

                    builder.setTitle("Enter board title");
                    builder.setView(input);

                    builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Any non-empty text is accepted, including only spaces, and the same
                            // text is sent as both title and description.
                            if (input.getText().toString().length() > 0) {
                                if (Tools.isNetworkAvailable(context)) {
                                    ServerApi.BoardApi.createNewBoard(true, context, board.getSectionId(),
                                            input.getText().toString(), input.getText().toString(), new ServerApi.OnFinishedListener() {
                                                @Override
                                                public void onFinishedListener(String response) {
                                                    try {
                                                        // A new board is added only when result is
                                                        // "created". It is filled from the object under key
                                                        // "0" and takes this row's section id, and
                                                        // setData(original) groups it into its section.
                                                        // Malformed JSON is only logged.
                                                        JSONObject jsonObject = new JSONObject(response);
                                                        if (jsonObject.getString("result").equals("created")) {
                                                            JSONObject object = jsonObject.getJSONObject("0");
                                                            Board board1 = new Board();
                                                            board1.setSectionId(board.getSectionId());
                                                            board1.addAfterCreating(object);
                                                            original.add(board1); // TODO move to recycler
                                                            setData(original);
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }

                                                    // Runs whether or not the reply parsed or reported a
                                                    // creation.
                                                    DataRepository.getInstance(context).updateStatus(RequestConfig.MethodType.createBoard,
                                                            true);
                                                }
                                            });
                                } else {
                                    // Offline, a createBoard request is stored as a full URL with
                                    // section_id, title and description query parameters; no row
                                    // is added here.
                                    QueueApiManager queueManager = new QueueApiManager(context);
                                    HttpUrl.Builder httpBuider = HttpUrl
                                            .parse(Constants.getModeConstant(new SharedPreferenceManager(context), "board/create-board"))
                                            .newBuilder()
                                            .addQueryParameter("section_id", board.getSectionId())
                                            .addQueryParameter("title", input.getText().toString())
                                            .addQueryParameter("description", input.getText().toString());

                                    String request = httpBuider.build().toString();
                                    ApiEntity apiEntity = new ApiEntity();
                                    apiEntity.setUrl(request);
                                    apiEntity.setMethod(RequestConfig.MethodType.createBoard);
                                    queueManager.addQueue(apiEntity);
                                    Toast.makeText(context.getApplicationContext(), R.string.no_internet_will_send, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(context, "Enter name for board!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel only closes the dialog; nothing is sent or queued.
                            dialog.dismiss();
                        }
                    });

                    builder.show();
                }
            });
        } else if (board.isSection) {
            final DateViewHolder f = (DateViewHolder) holder;
            // Header text is prefixed, e.g. a section titled Favourites shows "Save to
            // Favourites".
            f.sectionTitle.setText("Save to " + board.getSectionTitle());
        } else {
            final ViewHolder h = (ViewHolder) holder;

            // Holders are recycled, so list views left from a previously bound board must be
            // cleared before this board's are added.
            h.itemContainer.removeAllViews();

            for (int i = 0; i < board.getBoardListItems().size(); i++) {
                final BoardListItem item = board.getBoardListItems().get(i);
                // One view per list, tagged with its BoardListItem so the click handler can read
                // the list back from the view.
                View view = LayoutInflater.from(context).inflate(R.layout.board_view_item, null, false);
                TextView itemText = view.findViewById(R.id.item_text);
                itemText.setText(item.title);
                view.setTag(item);

                // The clicked list is read from the view's tag. After the server replies, or once
                // the call is queued offline, the outer listener is called with a null view.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!board.isEditable()) {
                            DialogManager.showInfoDialog(context, context.getString(R.string.private_board));
                            return;
                        }

                        final BoardListItem item = (BoardListItem) v.getTag();
                        if (Tools.isNetworkAvailable(context)) {
                            ServerApi.BoardApi.createTopicForProfile(true, context,
                                    profileId, String.valueOf(item.id), new ServerApi.OnFinishedListener() {
                                        @Override
                                        public void onFinishedListener(String response) {
                                            onclick.onClick(null);
                                            // The status update runs for every reply, without
                                            // reading its content.
                                            DataRepository.getInstance(context).updateStatus(RequestConfig.MethodType.createProfileTopic, true);
                                        }
                                    });
                        } else {
                            // Offline, a createProfileTopic request is queued as a URL with
                            // profile_id and list_id.
                            QueueApiManager queueManager = new QueueApiManager(context);
                            HttpUrl.Builder httpBuider = HttpUrl
                                    .parse(Constants.getModeConstant(new SharedPreferenceManager(context), "board/create-profile-topic"))
                                    .newBuilder()
                                    .addQueryParameter("profile_id", profileId)
                                    .addQueryParameter("list_id", String.valueOf(item.id));

                            String request = httpBuider.build().toString();
                            ApiEntity apiEntity = new ApiEntity();
                            apiEntity.setUrl(request);
                            apiEntity.setMethod(RequestConfig.MethodType.createProfileTopic);
                            queueManager.addQueue(apiEntity);
                            Toast.makeText(context.getApplicationContext(), R.string.no_internet_will_send, Toast.LENGTH_SHORT).show();
                            onclick.onClick(null);
                        }
                    }
                });

                // Views are built for every list but attached only for editable boards, so a
                // read-only card shows no lists.
                if (board.isEditable()) {
                    h.itemContainer.addView(view);
                }
            }

            // Both branches set colour, text and add-list visibility, so a recycled holder keeps
            // no state from another board. E.g. a board titled Tour that is not editable shows
            // "Tour (read-only)" in the disabled colour, with no add-list action.
            if (!board.isEditable()) {
                h.boardTitle.setTextColor(ContextCompat.getColor(context, R.color.disable_menu_color));
                h.boardTitle.setText(board.getTitle() + " (read-only)");
                h.addNewList.setVisibility(View.GONE);
            } else {
                h.boardTitle.setText(board.getTitle());
                h.boardTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
                h.addNewList.setVisibility(View.VISIBLE);
            }

            h.addNewList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!board.isEditable()) {
                        DialogManager.showInfoDialog(context, context.getString(R.string.private_board));
                        return;
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    final EditText input = new EditText(context);

                    builder.setTitle("Enter list title");
                    builder.setView(input);

                    builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Same checks as the board dialog; the text is sent as the new list's
                            // title and description.
                            if (input.getText().toString().length() > 0) {
                                if (Tools.isNetworkAvailable(context)) {
                                    ServerApi.BoardApi.createNewListForBoard(true, context, board.getId(),
                                            input.getText().toString(), input.getText().toString(), new ServerApi.OnFinishedListener() {
                                                @Override
                                                public void onFinishedListener(String response) {
                                                    try {
                                                        // On "created", a list built from object "0" is
                                                        // appended to this board and every row is redrawn.
                                                        // Malformed JSON is only logged, and the status
                                                        // update below still runs.
                                                        JSONObject jsonObject = new JSONObject(response);
                                                        if (jsonObject.getString("result").equals("created")) {
                                                            JSONObject object = jsonObject.getJSONObject("0");
                                                            BoardListItem boardListItem = new BoardListItem();
                                                            boardListItem.addAfterCreating(object);
                                                            board.addListItem(boardListItem);
                                                            notifyDataSetChanged();
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }

                                                    DataRepository.getInstance(context).updateStatus(RequestConfig.MethodType.createBoardList,
                                                            true);
                                                }
                                            });
                                } else {
                                    // Offline, the queued createBoardList URL carries only
                                    // board_id and title; the card is not changed here.
                                    QueueApiManager queueManager = new QueueApiManager(context);
                                    HttpUrl.Builder httpBuider = HttpUrl
                                            .parse(Constants.getModeConstant(new SharedPreferenceManager(context), "board/create-board-list"))
                                            .newBuilder()
                                            .addQueryParameter("board_id", board.getId())
                                            .addQueryParameter("title", input.getText().toString());

                                    String request = httpBuider.build().toString();
                                    ApiEntity apiEntity = new ApiEntity();
                                    apiEntity.setUrl(request);
                                    apiEntity.setMethod(RequestConfig.MethodType.createBoardList);
                                    queueManager.addQueue(apiEntity);
                                    Toast.makeText(context.getApplicationContext(), R.string.no_internet_will_send, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(context, "Enter name for list!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.show();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // isAddBoard is checked before isSection, so a row with both flags counts as an add-board
        // row. These numbers must match the branches in onCreateViewHolder.
        if (mData.get(position).isAddBoard) {
            return -1;
        } else if (mData.get(position).isSection) {
            return 1;
        } else  {
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes whenever setData shifts it.
        return position;
    }

    /**
     * Holder for an add-board row; the bind step attaches the dialog to its add_new_board view.
     */
    public static class AddToBoard extends RecyclerView.ViewHolder {
        TextView addNewBoard;

        public AddToBoard(View itemView) {
            super(itemView);
            addNewBoard = itemView.findViewById(R.id.add_new_board);
        }
    }

    /**
     * Holder for a board card: its title, a container for the list views, and the add-list action.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView boardTitle;
        LinearLayout itemContainer;
        TextView addNewList;

        public ViewHolder(View itemView) {
            super(itemView);
            boardTitle = itemView.findViewById(R.id.board_title);
            itemContainer = itemView.findViewById(R.id.item_container);
            addNewList = itemView.findViewById(R.id.add_new_list);
        }

    }

    /**
     * Holder for a section header row.
     */
    public static class DateViewHolder extends RecyclerView.ViewHolder {
        TextView sectionTitle;
        public DateViewHolder(View itemView) {
            super(itemView);
            sectionTitle =  itemView.findViewById(R.id.section_title);
        }

    }
}
