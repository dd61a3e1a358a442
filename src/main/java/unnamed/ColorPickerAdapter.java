/*
 * Shows an editable name field and one card per color of a SupadupaColors set in a staggered grid,
 * tinting every card from the set's own color roles. setColors rebuilds rows and recolors the
 * holders already alive. The RecyclerView then creates holders by row type in onCreateViewHolder
 * and fills them in onBindViewHolder, both reading rows by adapter position. Text typed in the
 * name field is written straight back into the shared colors object, and shakeInput finds the
 * bound name card to animate it.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.brilaro.supadupa.R;
import com.brilaro.supadupa.entity.ColorEntity;
import com.brilaro.supadupa.model.theme.SupadupaColors;
import com.brilaro.supadupa.ui.widget.CardRelativeLayout;
import com.eldalix.dragworkspace.util.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Grid of a SupadupaColors set. The rows are a top spacer, a name input card, one card per color
 * entry, and a bottom spacer when the navigation bar has height. rows is the row model; the
 * inherited items collection holds live view holders.
 */
public class ColorPickerAdapter extends AttachTrackingAdapter<RecyclerView.ViewHolder> {

  /**
   * Row type codes stored in ColorItem.type and returned by getItemViewType; onCreateViewHolder
   * switches on them, so a new code needs a case there or it yields a null holder.
   */
  private static final int ITEM_TOP_SPACE = 0;
  private static final int ITEM_COLOR = 1;
  private static final int ITEM_COLOR_INPUT = 2;
  private static final int ITEM_BOTTOM_SPACE = 3;

  private StaggeredGridLayoutManager layoutManager;
  private List<ColorItem> rows = new ArrayList<>();
  private SupadupaColors colors;
  private LayoutInflater inflater;
  /**
   * Height in pixels of the bottom spacer row; when it is zero or less, setColors adds no spacer
   * row.
   */
  private int navBarHeight;
  /**
   * Margin around the name card, read together with inflater on the first onCreateViewHolder call
   * and reused after.
   */
  private int padding;
  private final Animation shakeAnimation;

  /**
   * setColors must run before rows are created, because binding reads colors. Until then rows is
   * empty and no rows exist.
   */
  public ColorPickerAdapter(Context context, StaggeredGridLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
    navBarHeight = Utilities.getNavBarHeight(context);
    shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Context context = parent.getContext();
    RecyclerView.ViewHolder holder = null;
    StaggeredGridLayoutManager.LayoutParams lp =
        (StaggeredGridLayoutManager.LayoutParams) layoutManager.generateDefaultLayoutParams();

    // Inflater and padding are set up once, from the first parent's context, and kept for every
    // later call.
    if (inflater == null) {
      inflater = LayoutInflater.from(context);
      padding = context.getResources().getDimensionPixelSize(R.dimen.half_content_padding);
    }

    // Only the spacer and name rows are set full span, so color cards take one column each; every
    // case fills the lp obtained at the top of this call.
    switch (viewType) {
      case ITEM_COLOR:
        View itemView = inflater.inflate(R.layout.view_color_item_grid, parent, false);
        holder = new ColorViewHolder(itemView);
        break;
      case ITEM_TOP_SPACE:
        View topSpace = new View(context);
        lp.setFullSpan(true);
        lp.height = context.getResources().getDimensionPixelSize(R.dimen.half_content_padding);
        topSpace.setLayoutParams(lp);
        holder = new TopSpacerViewHolder(topSpace);
        break;
      case ITEM_COLOR_INPUT:
        itemView = inflater.inflate(R.layout.view_color_input, parent, false);
        lp.setFullSpan(true);
        lp.setMargins(padding, padding, padding, padding);
        itemView.setLayoutParams(lp);
        holder = new InputViewHolder(itemView);
        break;
      case ITEM_BOTTOM_SPACE:
        View bottomSpace = new View(context);
        lp.height = navBarHeight;
        lp.setFullSpan(true);
        bottomSpace.setLayoutParams(lp);
        holder = new BottomSpacerViewHolder(bottomSpace);
        break;
    }
    return holder;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    int type = getItemViewType(position);
    // Row and type come from the same position, so the casts below match the holder made for that
    // type; spacer rows need no binding.
    ColorItem item = rows.get(position);
    if (type == ITEM_COLOR) {
      ColorEntity color = item.color;
      ColorViewHolder colorHolder = (ColorViewHolder) holder;
      colorHolder.nameText.setText(color.title);
      colorHolder.sizeText.setText(color.description);
      // Called here, once the holder has a position, so the icon color gets set; the call in the
      // holder constructor runs before that.
      bindColorViewHolder(colorHolder);
    } else if (type == ITEM_COLOR_INPUT) {
      InputViewHolder inputHolder = (InputViewHolder) holder;
      // setText fires the name field's TextWatcher, so binding also writes this same name back
      // through colors.setName.
      inputHolder.input.setText(colors.getName());
      inputHolder.input.setHint("Name");
      inputHolder.input.setTextColor(colors.getColor(SupadupaColors.ID.PRIMARY_TEXT_LIGHT));
      inputHolder.card.setBackgroundColor(colors.getColor(SupadupaColors.ID.CARD_BACKGROUND));
    }
  }

  public void setColors(SupadupaColors colors) {
    this.colors = colors;

    // Rebuilt in display order: with three colors and a nav bar, rows holds the top spacer at 0,
    // the name card at 1, colors at 2 to 4 and the bottom spacer at 5.
    rows.clear();
    rows.add(new ColorItem(ITEM_TOP_SPACE));
    rows.add(new ColorItem(ITEM_COLOR_INPUT));

    Set<SupadupaColors.ID> keys = colors.getColors().keySet();
    for (SupadupaColors.ID id : keys) {
      ColorEntity value = colors.getColors().get(id);
      rows.add(new ColorItem(value));
    }
    // Live holders are recolored from the new set right away, before notifyDataSetChanged rebinds
    // them; each icon is read from the new rows at the holder's current position.
    for (RecyclerView.ViewHolder holder : items) {
      if (holder instanceof ColorViewHolder) {
        bindColorViewHolder((ColorViewHolder) holder);
      }
    }
    if (navBarHeight > 0) {
      rows.add(new ColorItem(ITEM_BOTTOM_SPACE));
    }
    notifyDataSetChanged();
  }

  public void bindColorViewHolder(ColorViewHolder holder) {
    int textPrimary = colors.getColor(SupadupaColors.ID.PRIMARY_TEXT_LIGHT);
    int textSecondary = colors.getColor(SupadupaColors.ID.SECONDARY_TEXT_LIGHT);
    holder.nameText.setTextColor(textPrimary);
    holder.sizeText.setTextColor(textSecondary);
    int dividerColor = colors.getColor(SupadupaColors.ID.DIVIDER);
    holder.divider.setBackgroundColor(dividerColor);
    // A holder still being built has position -1, so its icon is left for onBindViewHolder;
    // otherwise the icon takes the color of the row at that position.
    if (holder.getAdapterPosition() >= 0 && rows.size() > 0) {
      ColorEntity color = rows.get(holder.getAdapterPosition()).color;
      holder.colorIcon.setBackgroundColor(color.color);
    }
    holder.card.setBackgroundColor(colors.getColor(SupadupaColors.ID.CARD_BACKGROUND));
  }

  @Override public int getItemViewType(int position) {
    return rows.get(position).type;
  }

  @Override public int getItemCount() {
    return rows != null ? rows.size() : 0;
  }

  /**
   * Returns null for the spacer and name rows, whose ColorItem holds no entity.
   */
  public ColorEntity getColorAt(int position) {
    return rows.get(position).color;
  }

  public void shakeInput() {
    InputViewHolder inputHolder = findInputHolder(ITEM_COLOR_INPUT);
    View v = inputHolder.itemView;
    v.startAnimation(shakeAnimation);
  }

  /**
   * Scans live holders for the first whose row has the given type, skipping holders with no
   * position, and returns null if none match; the cast means type must be a row made with
   * InputViewHolder.
   */
  protected InputViewHolder findInputHolder(int type) {
    InputViewHolder inputHolder = null;
    int adapterPos;
    ColorItem item;
    for (RecyclerView.ViewHolder holder : items) {
      adapterPos = holder.getAdapterPosition();
      if (adapterPos < 0) {
        continue;
      }
      item = rows.get(adapterPos);
      if (type == item.type) {
        inputHolder = (InputViewHolder) holder;
        break;
      }
    }
    return inputHolder;
  }

  /**
   * The int constructor makes a spacer or name row with no color; the entity constructor keeps the
   * default ITEM_COLOR type.
   */
  class ColorItem {
    int type = ITEM_COLOR;
    ColorEntity color;

    public ColorItem(int type) {
      this.type = type;
    }

    public ColorItem(ColorEntity entity) {
      this.color = entity;
    }
  }

  public class ColorViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public TextView sizeText;
    public View divider;
    public View colorIcon;
    public CardRelativeLayout card;

    public ColorViewHolder(View itemView) {
      super(itemView);
      nameText = (TextView) itemView.findViewById(R.id.themeName);
      colorIcon = itemView.findViewById(R.id.colorIcon);
      sizeText = (TextView) itemView.findViewById(R.id.themeSize);
      divider = itemView.findViewById(R.id.divider);
      card = (CardRelativeLayout) itemView.findViewById(R.id.card);
      // Reads colors for the text, divider and card tints, so a set must be in place whenever a
      // color card is created.
      bindColorViewHolder(this);
    }
  }

  public static class TopSpacerViewHolder extends RecyclerView.ViewHolder {
    public TopSpacerViewHolder(View itemView) {
      super(itemView);
    }
  }

  public static class BottomSpacerViewHolder extends RecyclerView.ViewHolder {
    public BottomSpacerViewHolder(View itemView) {
      super(itemView);
    }
  }

  public class InputViewHolder extends RecyclerView.ViewHolder {
    public EditText input;
    public CardRelativeLayout card;

    public InputViewHolder(View itemView) {
      super(itemView);
      card = (CardRelativeLayout) itemView.findViewById(R.id.card);
      input = (EditText) itemView.findViewById(R.id.input);
      // Every edit, including the one setText makes during binding, renames the shared colors set;
      // the first two callbacks are left empty.
      input.addTextChangedListener(new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override public void afterTextChanged(Editable s) {
          InputViewHolder.this.getAdapterPosition();
          colors.setName(input.getText().toString());
        }
      });
    }
  }
}
