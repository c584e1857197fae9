/*
 * Builds a registration request for UrlConfig's register URL. Callers fill a RegisterParamsBean
 * through its setters, then pass it to the constructor, which copies its six fields into the
 * inherited parameter map. No sid is added.
 */
package com.syvano.pos.volleyimageco.imagecorequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.syvano.pos.volleyimageco.config.UrlConfig;

import java.util.Map;

public class RegisterRequest extends BaseJSONObjectRequest{
    public RegisterRequest(RegisterParamsBean registerParamsBean, Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        super(UrlConfig.getInstance().getRegisterUrl(),errorListener);
        this.mListener = listener;
        // registerParamsBean must not be null; each getter is read once here, so calling setters
        // on the bean after construction does not change this request.
        map.put("verify_code", registerParamsBean.getVerify_code());
        map.put("contact_name", registerParamsBean.getContact_name());
        map.put("password", registerParamsBean.getPassword());
        map.put("node_name", registerParamsBean.getNode_name());
        map.put("mobile", registerParamsBean.getMobile());
        map.put("emplid", registerParamsBean.getEmplid());
    }

    /**
     * Returns the base class headers unchanged.
     */
    @Override
    public Map<String,String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }

    /**
     * Static, so it can be created without a RegisterRequest instance. Every field starts as "",
     * so a field the caller never sets is sent as an empty string rather than null, unless a
     * setter stored null.
     */
    public static class RegisterParamsBean {
        String verify_code = "";
        String contact_name = "";
        String password = "";
        String node_name = "";
        String mobile = "";
        String emplid = "";

        public String getVerify_code() {
            return verify_code;
        }

        public void setVerify_code(String verify_code) {
            this.verify_code = verify_code;
        }

        public String getContact_name() {
            return contact_name;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getNode_name() {
            return node_name;
        }

        public void setNode_name(String node_name) {
            this.node_name = node_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmplid() {
            return emplid;
        }

        public void setEmplid(String emplid) {
            this.emplid = emplid;
        }
    }
}
