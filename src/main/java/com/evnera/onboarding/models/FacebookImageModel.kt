/*
 * Builds a photo model from one JSON photo object by reading its id and each entry of its images
 * array as width, height and source URL, with a null width or height read as 0. A parse error is
 * printed and keeps the entries read so far, and the entries are then sorted widest first.
 * highImageURL takes the widest entry, while lowResolutionImageURL picks the entry closest to
 * PREFERRED_WIDTH.
 */
package com.evnera.onboarding.models

import org.json.JSONException
import org.json.JSONObject

class FacebookImageModel(jsonObject: JSONObject,override var albumId: Long,private val PREFERRED_WIDTH:Int): SocialPhotoModel(){
    companion object{
        val TAG="FBImageModel"
    }
    private val images: ArrayList<SingleSizeImage> = ArrayList()
    init {
        try {
             id = jsonObject.getLong("id")
            jsonObject.getJSONArray("images").let {
                for(i in 0 until it.length()){
                    val imageJson = it.getJSONObject(i)
                    val url= imageJson.getString("source")
                    val width = if(!imageJson.isNull("width")) imageJson.getInt("width") else 0
                    val height = if(!imageJson.isNull("height")) imageJson.getInt("height") else 0
                    images.add(SingleSizeImage(width,height,url))
                }
            }

        }catch (e:JSONException){
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        sortImages()
    }

    // With no image parsed this is empty, as getCoverImageURL gives it.
    override val highImageURL: String
    get() = images.firstOrNull()?.sourceURL ?: ""

    override val lowResolutionImageURL: String
        get() = getCoverImageURL(PREFERRED_WIDTH)


    // Images are sorted widest first: take the one closest to the requested width
    // among the last not narrower and the first narrower image.
    fun getCoverImageURL(width:Int):String{
        // Example: for widths 960, 480 and 130 and a width of 500, 960 becomes prev. 480 is
        // narrower, and |960-500|=460 is greater than |480-500|=20, so the 480 URL is returned. A
        // tie keeps the wider image. An empty list returns this sentinel's empty URL, and a list
        // with no narrower image returns the narrowest one.
        var prevImage = SingleSizeImage(Int.MIN_VALUE,Int.MIN_VALUE,"")
        for (image in images) {
            if (image.width < width) {
                return if (Math.abs(prevImage.width - width) > Math.abs(image.width - width))
                    image.sourceURL
                else prevImage.sourceURL
            }
            prevImage = image
        }
        return prevImage.sourceURL
    }

    private fun sortImages(){
        // Subtracting t1 from t2 orders the list by descending width.
        images.sortWith (Comparator { t1, t2 -> t2.width-t1.width })
    }
    private inner class SingleSizeImage(internal var width:Int, internal var height:Int, internal var sourceURL:String) {
        override fun toString(): String {
            return "width: $width height: $height"
        }
    }
}
