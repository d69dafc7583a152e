/*
 * Shows ServiceBean items as buttons in a RecyclerView. createItem inflates item_service into a
 * ServiceHolder, which looks up its button. bindItem runs the base binding, sets the button text
 * to the bean name and routes clicks to the base adapter's onItemClickListener with the bound
 * position.
 */
package app.wallet.databinding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.welmebex.wepay.net.bean.ServiceBean
import com.sk.weichat.R

class ServiceAdapter(context: Context, data: MutableList<ServiceBean>) :
    BaseItemAdapter<ServiceBean, ServiceAdapter.ServiceHolder>(context, data) {

    override fun onCreateViewHolder(group: ViewGroup, i: Int) = createItem(group, i)
    override fun onBindViewHolder(holder: ServiceHolder, i: Int) = bindItem(holder, i)

    class ServiceHolder : RecyclerView.ViewHolder {

        var button: Button? = null

        constructor(itemView: View) : super(itemView) {
            button = itemView.findViewById<View>(R.id.item_service_name) as Button
        }

        // A holder built from a binding only stores it as the view tag and leaves button null, so
        // bindItem's safe calls set no text or click handler on it.
        constructor(itemView: View, binding: ViewDataBinding) : super(itemView) {
            itemView.tag = binding
        }

        companion object {
            fun createHolder(binding: ViewDataBinding): ServiceHolder {
                return ServiceHolder(binding.root, binding)
            }
        }

        fun bindBean(mContext: Context, bean: ServiceBean, i: Int) {
        }

    }


    fun createItem(parent: ViewGroup, i: Int): ServiceAdapter.ServiceHolder {
        val v = LayoutInflater.from(mContext)
            .inflate(R.layout.item_service, parent, false)
        return ServiceHolder(v)
    }

    fun bindItem(holder: ServiceHolder, position: Int) {
        // Runs the base adapter's binding before the button setup below.
        super.onBindViewHolder(holder, position)
        val bean = data[position]
        holder.button?.setText(bean.name)
        holder.button?.setOnClickListener {
            // The position is captured at bind time, so if items move without a rebind, the click
            // reports the old index.
            onItemClickListener.onItemClick(holder.button!!, position)
        }


    }
}
