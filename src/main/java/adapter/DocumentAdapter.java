package adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;

import kotlin.collections.CollectionsKt;
import solmenia.app.scannerpdf.R;
import solmenia.app.scannerpdf.ScannerApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import model.Document;
import model.Page;

import docsbinding.RecyclerDocsItemBinding;

/**
 * Lists documents with title, relative time, page count and a thumbnail of the first page returned
 * by CollectionsKt.first.
 */
public final class DocumentAdapter extends RecyclerView.Adapter {
    public ArrayList<Document> items;
    public final Function1<Integer, Unit> onItemClick;

    public DocumentAdapter(ArrayList<Document> items, Function1<? super Integer, Unit> onItemClick) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.onItemClick = (Function1<Integer, Unit>)onItemClick;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DocumentViewHolder documentViewHolder = (DocumentViewHolder)holder;
        Intrinsics.checkNotNullParameter(documentViewHolder, "holder");
        Object object = items.get(position);
        Intrinsics.checkNotNullExpressionValue(object, "items[position]");
        Document item = (Document)object;

        Intrinsics.checkNotNullParameter(item, "document");

        ((TextView) documentViewHolder.binding.name).setText((CharSequence) item.name);

        String string;
        TextView textView = (TextView) documentViewHolder.binding.time;
        Date date = item.date;
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date);
        Calendar calendar2 = Calendar.getInstance();
        // Seconds elapsed since the document date. A future date gives a negative value and falls
        // into the "few seconds ago" branch.
        long j = (calendar2.getTimeInMillis() - calendar1.getTimeInMillis()) / 1000;
        if (j < 60) {
            Context applicationContext = ScannerApplication.getInstance().getApplicationContext();
            string = applicationContext.getString(R.string.few_seconds_ago);
        } else {
            // Under an hour shows whole minutes, for example 150 s gives 2. From an hour on, the
            // text is chosen by calendar day.
            if (j >= 3600) {
                // ERA, YEAR and DAY_OF_YEAR must all match for the same day.
                if (calendar1.get(Calendar.ERA) == calendar2.get(Calendar.ERA) && calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)) {
                    int i = calendar1.get(Calendar.HOUR_OF_DAY);
                    int i2 = calendar1.get(Calendar.MINUTE);
                    Context applicationContext2 = ScannerApplication.getInstance().getApplicationContext();
                    string = applicationContext2.getString(R.string.today, Integer.valueOf(i), Integer.valueOf(i2));
                } else {
                    // The clone keeps calendar2 at the current time. add() rolls over the year, so
                    // a date on Dec 31 counts as yesterday on Jan 1.
                    Calendar yesterday = (Calendar) calendar2.clone();
                    yesterday.add(Calendar.DAY_OF_YEAR, -1);
                    if (calendar1.get(Calendar.ERA) == yesterday.get(Calendar.ERA) && calendar1.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && calendar1.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
                        int i3 = calendar1.get(Calendar.HOUR_OF_DAY);
                        int i4 = calendar1.get(Calendar.MINUTE);
                        Context applicationContext2 = ScannerApplication.getInstance().getApplicationContext();
                        string = applicationContext2.getString(R.string.yesterday, Integer.valueOf(i3), Integer.valueOf(i4));
                    } else {
                        // Older dates drop the year when it matches the current one.
                        string = DateFormat.format(calendar2.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR) ? "MMM dd, HH:mm" : "MMM dd yyyy, HH:mm", calendar1).toString();
                    }
                }
            } else {
                Context applicationContext3 = ScannerApplication.getInstance().getApplicationContext();
                string = applicationContext3.getString(R.string.minutes_ago, Long.valueOf(j / 60));
            }
        }

        textView.setText((CharSequence) string);

        ((TextView) documentViewHolder.binding.count).setText((CharSequence) String.valueOf(item.pages.size()));

        // The cropped image is preferred, and the original uri is used when there is no crop.
        Page page = CollectionsKt.first(item.pages);
        String croppedUri = page.filteredPath;

        if (croppedUri == null) {
            croppedUri = page.originalPath;
        }

        Glide.with(documentViewHolder.binding.thumbnail.getContext()).load(croppedUri).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(documentViewHolder.binding.thumbnail);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_docs_item, parent, false);
        // i follows the ID being looked up, so the exception names the first view the layout
        // lacks.
        int i = R.id.imageview_thumbnail;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, R.id.imageview_thumbnail);
        if (imageView != null) {
            i = R.id.textview_count;
            TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.textview_count);
            if (textView != null) {
                i = R.id.textview_name;
                TextView textView2 = (TextView)ViewBindings.findChildViewById(view, R.id.textview_name);
                if (textView2 != null) {
                    i = R.id.textview_time;
                    TextView textView3 = (TextView)ViewBindings.findChildViewById(view, R.id.textview_time);
                    if (textView3 != null) {
                        RecyclerDocsItemBinding binding = new RecyclerDocsItemBinding((ConstraintLayout)view, imageView, textView, textView2, textView3);
                        return new DocumentViewHolder(binding);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The holder is an inner class because its click listener needs the enclosing adapter.
     */
    public final class DocumentViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerDocsItemBinding binding;

        public DocumentViewHolder(RecyclerDocsItemBinding binding) {
            super((ConstraintLayout)binding.root);
            this.binding = binding;
            ((ConstraintLayout)binding.root).setOnClickListener(new ItemClickListener(DocumentAdapter.this, this));
        }
    }

}
