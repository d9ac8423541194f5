/*
 * Holds coupon discounts decoded with Gson from stored message content, and keeps the last decoded
 * list in a static cache shared by all callers. loadAll with a context reloads the messages
 * through MessageUtil and replaces the cache; with a null context it just returns the cache.
 * findById searches only the cache, so it returns null until some loadAll with a context has
 * succeeded.
 */
package com.drarolin.ifortzone.data;

import android.content.Context;

import com.drarolin.ifortzone.billing.MessageUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Discount {
    private static Gson gson = new Gson();
    /**
     * Null until the first successful load with a context, and replaced as a whole on each later
     * success.
     */
    private static List<Discount> cache;
    @Expose
    @SerializedName("citypic")
    private String cityPic;
    @Expose
    @SerializedName("dis_checkcode")
    private String checkCode;
    @Expose
    @SerializedName("dis_desc")
    private String description;
    @Expose
    @SerializedName("dis_detailInfo")
    private String detailInfo;
    @Expose
    @SerializedName("dis_expdate")
    private String expireDate;
    @Expose
    @SerializedName("dis_id")
    private long discountId;
    @Expose
    @SerializedName("dis_imgsrc100")
    private String imageUrl;
    @Expose
    @SerializedName("dis_place")
    private String place;
    @Expose
    @SerializedName("dis_qrimg")
    private String qrImage;
    @Expose
    @SerializedName("dis_startdate")
    private String startDate;
    @Expose
    @SerializedName("dis_title")
    private String title;
    @Expose
    @SerializedName("merchants")
    private List<Merchant> merchants;
    /**
     * Has no annotation; loadAll sets it from the source message's id after decoding, overwriting
     * any decoded value.
     */
    private long rowId;

    /**
     * Linear scan by discountId over the cached list, returning null when nothing is cached or no
     * id matches.
     */
    public static Discount findById(long id) {
        List<Discount> list = loadAll(null);
        if (list == null) {
            return null;
        }

        for (Discount discount : list) {
            if (discount.discountId == id) {
                return discount;
            }
        }

        return null;
    }

    public static List<Discount> loadAll(Context context) {
        try {
            // A null context skips reloading, so the method returns whatever is already cached,
            // possibly null.
            if (context != null) {
                List<Message2> messages = MessageUtil.loadMessages(context, "coupon_dd");
                List<Discount> discounts = new ArrayList<Discount>();

                for (Message2 message : messages) {
                    // Messages with empty content are skipped rather than decoded.
                    if (message.getContent().length() > 0) {
                        String json = message.getContent();
                        Discount data = gson.fromJson(json, Discount.class);

                        data.rowId = message.getId();
                        discounts.add(data);
                    }
                }

                // The cache is assigned only after every message decodes. Any exception during
                // loading is swallowed, so a failure partway through keeps the previous list and
                // drops the partial results.
                cache = discounts;
            }
        } catch (Exception e) {
        }

        return cache;
    }

    public final long getRowId() {
        return rowId;
    }

    public final String getCityPic() {
        return cityPic;
    }

    public final String getCheckCode() {
        return checkCode;
    }

    public final String getDescription() {
        return description;
    }

    public final String getDetailInfo() {
        return detailInfo;
    }

    public final String getExpireDate() {
        return expireDate;
    }

    public final long getDiscountId() {
        return discountId;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getPlace() {
        return place;
    }

    public final String getQrImage() {
        return qrImage;
    }

    public final String getStartDate() {
        return startDate;
    }

    public final String getTitle() {
        return title;
    }

    public final List<Merchant> getMerchants() {
        return merchants;
    }
}
