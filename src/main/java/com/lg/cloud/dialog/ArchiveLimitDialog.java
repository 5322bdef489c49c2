/*
 * A list of saves in which one can be picked. The adapter keeps the pick in selected and redraws
 * every row on each tap, and Confirm stays open until something is picked. The window width
 * follows orientation: it is set on create and again when the host passes on a configuration
 * change.
 */
package com.lg.cloud.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lg.cloud.R;
import com.lg.cloud.base.BaseDialog;
import com.lg.cloud.databinding.DialogArchiveLimitBinding;
import com.lg.cloud.databinding.ItemArchiveLimitBinding;
import com.lg.cloud.ext.DrawableExt;
import com.lg.cloud.utils.ExtensionsKt;
import com.lg.common.toast.ToastUtils2;
import com.lg.common.utils.DensityUtils;
import com.lg.vspace.archive.data.ArchiveEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The cloud holds the most saves it takes: the user picks the one the upload replaces. */
public final class ArchiveLimitDialog extends BaseDialog<DialogArchiveLimitBinding> {
    public static final Companion Companion = new Companion();

    private final List<ArchiveEntity> archives;
    private final Function1<? super String, Unit> onReplace;
    /**
     * Adapter position of the picked save in archives; -1 means nothing is picked yet.
     */
    private int selected = -1;

    private ArchiveLimitDialog(Context context, List<ArchiveEntity> archives, Function1<? super String, Unit> onReplace) {
        super(context);
        this.archives = archives;
        this.onReplace = onReplace;
    }

    @NonNull
    @Override
    public DialogArchiveLimitBinding getBinding(@NonNull LayoutInflater layoutInflater) {
        return DialogArchiveLimitBinding.inflate(layoutInflater);
    }

    @Override
    protected void initView() {
        getDialogBinding().rvArchives.setLayoutManager(new LinearLayoutManager(getContext()));
        getDialogBinding().rvArchives.setAdapter(new ArchiveAdapter());
        // Sets the width once the window exists; later turns come through onConfigurationChanged.
        fitWidth(getContext().getResources().getConfiguration());
    }

    @Override
    protected void initEvent() {
        getDialogBinding().tvCancel.setOnClickListener(v -> dismiss());
        getDialogBinding().tvConfirm.setOnClickListener(v -> {
            if (selected < 0) {
                ToastUtils2.showToast(getMainBodyContext().getString(R.string.cloud_archive_limit_pick));
                return;
            }
            // Dismisses before calling onReplace, so the callback runs with this dialog already
            // closing.
            dismiss();
            onReplace.invoke(archives.get(selected).getId());
        });
    }

    /** The game turned: the dialog takes its width for the new orientation. */
    public void onConfigurationChanged(@NonNull Activity activity, @Nullable Configuration config) {
        // Without a config, reads the activity's current one instead.
        fitWidth(config != null ? config : activity.getResources().getConfiguration());
    }

    private void fitWidth(Configuration config) {
        if (getWindow() != null) {
            boolean landscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
            // Landscape gives 400dp and any other orientation 300dp, converted to pixels, and the
            // height wraps the list. Without a window nothing changes.
            getWindow().setLayout(DensityUtils.dpToPx(landscape ? 400 : 300), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private final class ArchiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemArchiveLimitBinding item = ItemArchiveLimitBinding.inflate(DensityUtils.getLayoutInflater(parent), parent, false);
            // The checkbox drawable is set once per holder; bind only switches its state.
            item.ivSelector.setImageDrawable(DrawableExt.checkboxDrawable(parent.getContext()));
            return new RecyclerView.ViewHolder(item.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Binds afresh on each call, looking the views up again in the recycled item view.
            ItemArchiveLimitBinding item = ItemArchiveLimitBinding.bind(holder.itemView);
            ArchiveEntity archive = archives.get(position);
            item.tvTitle.setText(archive.getName());
            item.tvTime.setText(ExtensionsKt.formatTime(archive.getTime().getCreate(), "yyyy-MM-dd HH:mm"));
            boolean isSelected = position == selected;
            // An empty state array clears the checked look on rows that are not picked, since
            // recycled holders may still carry it.
            item.ivSelector.setImageState(isSelected ? new int[]{android.R.attr.state_checked} : new int[0], false);
            // INVISIBLE keeps the marker's space, so a row keeps its size whether it is picked or
            // not.
            item.vSelector.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(v -> {
                // Reads the position at tap time, not the one bound. notifyDataSetChanged then
                // rebinds every row: with row 0 picked and row 2 tapped, row 0 loses its check and
                // row 2 gains it.
                selected = holder.getAdapterPosition();
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return archives.size();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /** Shows the dialog over the saves; onReplace gets the id of the one picked. */
        @NonNull
        public ArchiveLimitDialog show(@NonNull Context context, @NonNull List<ArchiveEntity> archives,
                                       @NonNull Function1<? super String, Unit> onReplace) {
            ArchiveLimitDialog dialog = new ArchiveLimitDialog(context, archives, onReplace);
            dialog.show();
            // Returned already shown, so the caller can keep it and pass on
            // onConfigurationChanged.
            return dialog;
        }
    }
}
