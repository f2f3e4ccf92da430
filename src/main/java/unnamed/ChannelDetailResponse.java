/*
 * Data model for a channel-detail reply that Gson fills from JSON: the top-level "data" key
 * becomes a SocialChannelDetailData holding lists of pages, groups and Instagram entries plus a
 * single profile. Callers reach the lists through getData() and the nested getters; nothing is
 * validated or copied, so any key missing from the JSON leaves its field null.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ChannelDetailResponse extends BaseResponse implements Serializable {
    @SerializedName("data")
    @Expose
    private SocialChannelDetailData data;

    /**
     * @return Data
     */
    public SocialChannelDetailData getData() {
        return this.data;
    }

    /**
     * @param data data
     */
    public void setData(SocialChannelDetailData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing ChannelDetailResponse;
     * Instagram entries use ChannelRequest2 while pages, groups and profile use
     * ChannelsRequestModel.
     */
    public class SocialChannelDetailData implements Serializable {
        @SerializedName("pages")
        @Expose
        public ArrayList<ChannelsRequestModel> pages;
        @SerializedName("groups")
        @Expose
        public ArrayList<ChannelsRequestModel> groups;
        @SerializedName("instagram")
        @Expose
        public ArrayList<ChannelRequest2> instagram;
        @SerializedName("profile")
        @Expose
        public ChannelsRequestModel profile;

        /**
         * @return Groups
         */
        public ArrayList<ChannelsRequestModel> getGroups() {
            return this.groups;
        }

        /**
         * @return Instagram
         */
        public ArrayList<ChannelRequest2> getInstagram() {
            return this.instagram;
        }

        /**
         * @return Pages
         */
        public ArrayList<ChannelsRequestModel> getPages() {
            return this.pages;
        }

        /**
         * @return Profile
         */
        public ChannelsRequestModel getProfile() {
            return this.profile;
        }

        /**
         * @param arrayList groups
         */
        public void setGroups(ArrayList<ChannelsRequestModel> arrayList) {
            this.groups = arrayList;
        }

        /**
         * @param arrayList Instagram
         */
        public void setInstagram(ArrayList<ChannelRequest2> arrayList) {
            this.instagram = arrayList;
        }

        /**
         * @param arrayList pages
         */
        public void setPages(ArrayList<ChannelsRequestModel> arrayList) {
            this.pages = arrayList;
        }

        /**
         * @param GetSocialChannelDetailResponseDataProfile Profile
         */
        public void setProfile(ChannelsRequestModel GetSocialChannelDetailResponseDataProfile) {
            this.profile = GetSocialChannelDetailResponseDataProfile;
        }

        @Override
        public String toString() {
            // The printed prefix is a fixed label, not the class name, and each list prints
            // through its own toString, so a null field shows as the text null.
            StringBuilder sb = new StringBuilder();
            sb.append("GetSocialChannelDetailResponseData{");
            sb.append("pages=");
            sb.append(this.pages);
            sb.append(", groups=");
            sb.append(this.groups);
            sb.append(", instagram=");
            sb.append(this.instagram);
            sb.append(", profile=");
            sb.append(this.profile);
            sb.append('}');
            return sb.toString();
        }
    }
}
